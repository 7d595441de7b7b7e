/*
 * Callbacks that GenerateViewModel uses to reach its screen.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.generate

interface GenerateNavigator {
    fun showGenerate()
    fun hideGenerate()
    fun removeVideoSuccess()
    fun logEventSummaryYoutube(data: String)
}
