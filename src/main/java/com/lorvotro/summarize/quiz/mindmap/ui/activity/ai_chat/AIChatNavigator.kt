/*
 * Lets AIChatViewModel log chat outcomes through its screen.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.ai_chat

interface AIChatNavigator {
    fun logEventChat(bundleName: String)
}
