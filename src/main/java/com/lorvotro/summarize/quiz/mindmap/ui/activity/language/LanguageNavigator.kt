package com.lorvotro.summarize.quiz.mindmap.ui.activity.language

/**
 * The screen's side of LanguageViewModel; the view model calls nothing back yet.
 */
interface LanguageNavigator
