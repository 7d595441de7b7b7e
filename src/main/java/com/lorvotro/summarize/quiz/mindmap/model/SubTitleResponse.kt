package com.lorvotro.summarize.quiz.mindmap.model

import com.google.gson.annotations.SerializedName

/**
 * A video's details and timed captions, as the video endpoint answers them (GET video/{videoId}).
 */
data class SubTitleResponse(
    @SerializedName("videoId") val videoId: String,
    @SerializedName("title") val title: String,
    @SerializedName("author") val author: String,
    @SerializedName("thumbnail") val thumbnail: String,
    @SerializedName("captions") val captions: List<CaptionLine>
)

/**
 * One caption line: its start and duration in seconds, and its text.
 */
data class CaptionLine(
    @SerializedName("start") val start: Double,
    @SerializedName("duration") val duration: Double,
    @SerializedName("text") val text: String
)
