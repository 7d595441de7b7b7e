package com.lorvotro.summarize.quiz.mindmap.model

/**
 * A summary style: its icon drawable and its display name.
 */
data class SummaryTypeModel(
    val iconType: Int,
    val nameType: String
)
