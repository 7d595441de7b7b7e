package com.lorvotro.summarize.quiz.mindmap.ui.activity.summary_type

/**
 * The screen's side of SummaryTypeViewModel; the view model calls nothing back yet.
 */
interface SummaryTypeNavigator
