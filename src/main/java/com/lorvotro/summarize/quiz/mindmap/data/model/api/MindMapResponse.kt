/*
 * Reply of the mindmap endpoint: a status code and nullable data holding one MindMapModel, which
 * is itself nullable.
 */
package com.lorvotro.summarize.quiz.mindmap.data.model.api

import com.google.gson.annotations.SerializedName
import com.lorvotro.summarize.quiz.mindmap.model.MindMapModel

data class MindMapResponse(
    @SerializedName("status") val status: Int,
    @SerializedName("data") val data: MindMapData?
)

data class MindMapData(
    @SerializedName("mindMap") val mindMap: MindMapModel?
)
