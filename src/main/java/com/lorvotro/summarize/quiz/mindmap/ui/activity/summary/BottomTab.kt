package com.lorvotro.summarize.quiz.mindmap.ui.activity.summary

/** The home screen's three tabs. */
enum class BottomTab {
    HOME,
    HISTORY,
    SETTINGS
}
