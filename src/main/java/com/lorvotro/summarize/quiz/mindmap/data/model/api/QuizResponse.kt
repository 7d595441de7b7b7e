/*
 * Reply of the quiz endpoint: a status code and nullable data wrapping the nullable list of
 * generated questions.
 */
package com.lorvotro.summarize.quiz.mindmap.data.model.api

import com.google.gson.annotations.SerializedName
import com.lorvotro.summarize.quiz.mindmap.model.QuizModel

data class QuizResponse(
    @SerializedName("status") val status: Int,
    @SerializedName("data") val data: QuizData?
)

data class QuizData(
    @SerializedName("quizs") val quizs: List<QuizModel>?
)
