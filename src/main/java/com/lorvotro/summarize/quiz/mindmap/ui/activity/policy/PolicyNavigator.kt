package com.lorvotro.summarize.quiz.mindmap.ui.activity.policy

/**
 * The screen's side of PolicyViewModel; the view model calls nothing back yet.
 */
interface PolicyNavigator
