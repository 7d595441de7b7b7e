/*
 * Sets the shared isRewarded flag, which OpenQuizAfterAd later reads before navigating.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.generate

import kotlin.jvm.internal.Ref

internal class MarkQuizRewarded(
    private val isRewarded: Ref.BooleanRef,
) : () -> Unit {
    override fun invoke() {
        isRewarded.element = true
    }
}
