package com.lorvotro.summarize.quiz.mindmap.ui.activity.premium

/**
 * The screen's side of PremiumViewModel; the view model calls nothing back yet.
 */
interface PremiumNavigator
