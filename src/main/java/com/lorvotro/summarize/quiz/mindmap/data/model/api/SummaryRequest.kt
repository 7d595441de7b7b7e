package com.lorvotro.summarize.quiz.mindmap.data.model.api

import com.google.gson.annotations.SerializedName

/**
 * Body of the summary requests (summary and summary/qa): translate is the language code, style the
 * summary style key ("brief_summary", "question_and_answer", ...).
 */
data class SummaryRequest(
    @SerializedName("translate") val translate: String,
    @SerializedName("style") val style: String,
    @SerializedName("title") val title: String,
    @SerializedName("captions") val captions: String
)
