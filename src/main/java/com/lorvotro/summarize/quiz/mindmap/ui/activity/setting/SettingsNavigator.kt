package com.lorvotro.summarize.quiz.mindmap.ui.activity.setting

/**
 * The screen's side of SettingsViewModel; the view model calls nothing back yet.
 */
interface SettingsNavigator
