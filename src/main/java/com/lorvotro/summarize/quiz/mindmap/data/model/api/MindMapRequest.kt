/*
 * JSON body for the mindmap endpoint; each field is sent under its SerializedName key.
 */
package com.lorvotro.summarize.quiz.mindmap.data.model.api

import com.google.gson.annotations.SerializedName

data class MindMapRequest(
    @SerializedName("title") val title: String,
    @SerializedName("captions") val captions: String,
    @SerializedName("lang") val lang: String
)
