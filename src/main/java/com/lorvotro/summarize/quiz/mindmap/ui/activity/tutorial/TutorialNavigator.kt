package com.lorvotro.summarize.quiz.mindmap.ui.activity.tutorial

/**
 * The screen's side of TutorialViewModel; the view model calls nothing back yet.
 */
interface TutorialNavigator
