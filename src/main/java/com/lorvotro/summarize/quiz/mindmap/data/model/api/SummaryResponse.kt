package com.lorvotro.summarize.quiz.mindmap.data.model.api

import com.google.gson.annotations.SerializedName

data class SummaryResponse(
    @SerializedName("status") val status: Int,
    @SerializedName("data") val data: SummaryData?
)

/**
 * feature is the style the summary was made in, language the language asked for.
 */
data class SummaryData(
    @SerializedName("content") val content: String?,
    @SerializedName("feature") val feature: String?,
    @SerializedName("language") val language: String?
)
