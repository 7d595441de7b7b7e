package com.lorvotro.summarize.quiz.mindmap.model

/**
 * One timed caption line: start is the "mm:ss" time it begins at.
 */
data class TranscriptionModel(
    val start: String,
    val text: String
)
