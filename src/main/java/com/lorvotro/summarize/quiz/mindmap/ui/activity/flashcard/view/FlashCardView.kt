/*
 * Drives the single card on the flash-card screen by showing a card's front or back and the state
 * of its buttons. The listener owns the card list and the current position. The screen calls setup
 * for each card. A tap flips the local isFront flag, and next or previous moves only when the
 * listener allows it.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.flashcard.view

import android.view.View
import androidx.core.content.ContextCompat
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.databinding.ActivityFlashCardBinding
import com.lorvotro.summarize.quiz.mindmap.ui.activity.flashcard.FlashCardActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.flashcard.interface_flashcard.FlashCardListener

/**
 * The card: a tap turns it between its front and back; next / previous ask the listener, which
 * keeps them within the list.
 */
class FlashCardView(
    private val activity: FlashCardActivity,
    private val binding: ActivityFlashCardBinding,
    private val listener: FlashCardListener
) {
    private var front = ""
    private var back = ""
    /**
     * setup resets this to true, so every new card starts on its front.
     */
    private var isFront = true

    init {
        binding.layoutCard.setOnClickListener {
            isFront = !isFront
            showSide()
        }
        binding.btnNext.setOnClickListener {
            // The check is made on each click as well as in setup, so an enabled state that is out
            // of date cannot move past either end.
            if (listener.canGoNext()) listener.onNext()
        }
        binding.btnPrevious.setOnClickListener {
            if (listener.canGoPrevious()) listener.onPrevious()
        }
    }

    /** Shows a card on its front; firstCard is 1 for the first card, which has no previous. */
    fun setup(front: String, back: String, firstCard: Int) {
        this.front = front
        this.back = back
        isFront = true
        showSide()
        // INVISIBLE keeps the button's space, so the layout does not shift on the first card. On
        // other cards, whether the button is enabled still comes from the listener.
        binding.btnPrevious.visibility = if (firstCard == 1) View.INVISIBLE else View.VISIBLE
        setEnabled(binding.btnPrevious, listener.canGoPrevious())
        setEnabled(binding.btnNext, listener.canGoNext())
    }

    private fun showSide() {
        binding.txtSide.text =
            activity.getString(if (isFront) R.string.flash_card_front else R.string.flash_card_back)
        binding.txtContent.text = if (isFront) front else back
        binding.layoutCard.setBackgroundColor(
            ContextCompat.getColor(
                activity,
                if (isFront) R.color.feature_card_front else R.color.feature_card_back
            )
        )
    }

    private fun setEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        // Disabled controls are drawn at half opacity, for example with previous on the first
        // card.
        view.alpha = if (enabled) 1f else 0.5f
    }
}
