/*
 * Lets MindMapViewModel report generation outcomes back for event logging.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.mindmap

interface MindMapNavigator {
    fun logEventMindMap(bundleName: String)
}
