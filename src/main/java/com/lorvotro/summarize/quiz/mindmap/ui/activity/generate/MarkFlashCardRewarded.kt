/*
 * Sets the shared isRewarded flag, which OpenFlashCardAfterAd later reads before navigating.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.generate

import kotlin.jvm.internal.Ref

internal class MarkFlashCardRewarded(
    private val isRewarded: Ref.BooleanRef,
) : () -> Unit {
    override fun invoke() {
        isRewarded.element = true
    }
}
