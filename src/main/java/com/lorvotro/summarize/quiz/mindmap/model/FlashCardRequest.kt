package com.lorvotro.summarize.quiz.mindmap.model

import com.google.gson.annotations.SerializedName

/**
 * Body of the flash-card request; isPremium is sent as the text "true" or "false".
 */
data class FlashCardRequest(
    @SerializedName("title") val title: String,
    @SerializedName("captions") val captions: String,
    @SerializedName("lang") val lang: String,
    @SerializedName("isPremium") val isPremium: String,
    @SerializedName("count") val count: Int
)
