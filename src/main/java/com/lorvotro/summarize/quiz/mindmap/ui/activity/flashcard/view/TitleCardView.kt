package com.lorvotro.summarize.quiz.mindmap.ui.activity.flashcard.view

import com.lorvotro.summarize.quiz.mindmap.databinding.ActivityFlashCardBinding

/** The header of the flash-card screen: the video's title, author and date, and the back arrow. */
class TitleCardView(
    private val binding: ActivityFlashCardBinding,
    private val title: String,
    private val author: String,
    private val date: String,
    private val onBack: () -> Unit
) {
    fun setUp() {
        binding.txtTitle.text = title
        binding.txtAuthor.text = author
        binding.txtDate.text = date
        binding.imgBack.setOnClickListener { onBack() }
    }
}
