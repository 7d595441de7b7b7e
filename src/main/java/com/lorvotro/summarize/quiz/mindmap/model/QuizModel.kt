package com.lorvotro.summarize.quiz.mindmap.model

import com.google.gson.annotations.SerializedName

/**
 * One multiple-choice question; correct is the index of the right answer in answers.
 */
data class QuizModel(
    @SerializedName("question") val question: String,
    @SerializedName("answers") val answers: List<String>,
    @SerializedName("correct") val correct: Int
)
