package com.lorvotro.summarize.quiz.mindmap.ui.activity.history

import com.lorvotro.summarize.quiz.mindmap.data.model.db.VideoData

interface HistoryNavigator {
    fun getListVideoSuccess(listVideo: List<VideoData>)

    /**
     * position is the list index of the removed row; several rows are reported from the highest
     * index down, so each removal leaves the lower indices in place.
     */
    fun removeVideoSuccess(position: Int)
}
