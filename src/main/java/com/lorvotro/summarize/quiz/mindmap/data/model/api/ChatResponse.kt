/*
 * Reply of the chat endpoint: a status code and data that may be null, holding the reply text.
 */
package com.lorvotro.summarize.quiz.mindmap.data.model.api

import com.google.gson.annotations.SerializedName

data class ChatResponse(
    @SerializedName("status") val status: Int,
    @SerializedName("data") val data: ChatData?
)

data class ChatData(
    @SerializedName("reply") val reply: String?
)
