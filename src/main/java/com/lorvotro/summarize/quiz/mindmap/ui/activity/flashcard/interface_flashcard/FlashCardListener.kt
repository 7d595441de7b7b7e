package com.lorvotro.summarize.quiz.mindmap.ui.activity.flashcard.interface_flashcard

/** What FlashCardView asks of its screen: moving between cards, within the list's bounds. */
interface FlashCardListener {
    fun onNext()
    fun onPrevious()
    fun canGoNext(): Boolean
    fun canGoPrevious(): Boolean
}
