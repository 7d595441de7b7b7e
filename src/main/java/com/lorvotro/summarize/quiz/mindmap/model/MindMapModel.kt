package com.lorvotro.summarize.quiz.mindmap.model

import com.google.gson.annotations.SerializedName

/**
 * A mind-map node: the root holds the video's title, its children the branches and their leaves.
 */
data class MindMapModel(
    @SerializedName("title") val title: String,
    @SerializedName("children") val children: List<MindMapModel>
)
