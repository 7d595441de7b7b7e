package com.lorvotro.summarize.quiz.mindmap.data.model.api

import com.google.gson.annotations.SerializedName

/**
 * Body of the chat request: message is the user's question about the video.
 */
data class ChatRequest(
    @SerializedName("title") val title: String,
    @SerializedName("captions") val captions: String,
    @SerializedName("lang") val lang: String,
    @SerializedName("message") val message: String
)
