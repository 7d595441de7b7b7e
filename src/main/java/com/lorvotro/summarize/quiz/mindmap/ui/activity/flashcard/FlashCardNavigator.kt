/*
 * Lets FlashCardViewModel log generation outcomes through its screen.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.flashcard

interface FlashCardNavigator {
    fun logEventFlashCard(bundleName: String)
}
