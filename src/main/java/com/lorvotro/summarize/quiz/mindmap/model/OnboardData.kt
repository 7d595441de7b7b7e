/*
 * Pairs a title string with an Int video resource value.
 */
package com.lorvotro.summarize.quiz.mindmap.model

data class OnboardData(
    val title: String,
    val resourceVideo: Int
)
