/*
 * Reply of the summary/qa endpoint: a status code plus nullable data with a list of question and
 * answer pairs. Each pair carries an id and nullable question and answer texts.
 */
package com.lorvotro.summarize.quiz.mindmap.data.model.api

import com.google.gson.annotations.SerializedName

data class SummaryQAResponse(
    @SerializedName("status") val status: Int,
    @SerializedName("data") val data: SummaryQAData?
)

data class SummaryQAData(
    @SerializedName("questionAnswers") val questionAnswers: List<QuestionAnswer>?
)

data class QuestionAnswer(
    @SerializedName("id") val id: Int,
    @SerializedName("question") val question: String?,
    @SerializedName("answer") val answer: String?
)
