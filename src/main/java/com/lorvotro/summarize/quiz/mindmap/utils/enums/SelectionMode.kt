package com.lorvotro.summarize.quiz.mindmap.utils.enums

/**
 * The tab GenerateActivity shows: the summary text or the timed transcription.
 */
enum class SelectionMode {
    SUMMARY,
    TRANSCRIPTION
}
