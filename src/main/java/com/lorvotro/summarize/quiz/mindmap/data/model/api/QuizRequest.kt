package com.lorvotro.summarize.quiz.mindmap.data.model.api

import com.google.gson.annotations.SerializedName

/**
 * Body of the quiz request: count is the number of questions asked for.
 */
data class QuizRequest(
    @SerializedName("title") val title: String,
    @SerializedName("captions") val captions: String,
    @SerializedName("lang") val lang: String,
    @SerializedName("count") val count: Int
)
