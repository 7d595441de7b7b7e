/*
 * Reply of the flashcards endpoint. Both data and its card list are nullable, so a reader checks
 * each before use.
 */
package com.lorvotro.summarize.quiz.mindmap.data.model.api

import com.google.gson.annotations.SerializedName
import com.lorvotro.summarize.quiz.mindmap.model.FlashCard

data class FlashCardResponse(
    @SerializedName("status") val status: Int,
    @SerializedName("data") val data: FlashCardData?
)

data class FlashCardData(
    @SerializedName("flashCards") val flashCards: List<FlashCard>?
)
