package com.lorvotro.summarize.quiz.mindmap.model

/**
 * A summary language: its flag drawable, its name and its code ("en", "de" ...).
 */
data class LanguageModel(
    val imgFlags: Int,
    val nameLanguage: String,
    val codeLanguage: String
)
