package com.lorvotro.summarize.quiz.mindmap.model

import com.google.gson.annotations.SerializedName

/**
 * One flash card: a key term or a question on the front, its answer on the back.
 */
data class FlashCard(
    @SerializedName("front") val front: String,
    @SerializedName("back") val back: String
)
