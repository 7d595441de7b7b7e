package com.lorvotro.summarize.quiz.mindmap.ui.activity.main

/**
 * The screen's side of MainViewModel; the view model calls nothing back yet.
 */
interface MainNavigator
