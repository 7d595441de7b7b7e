/*
 * Sets the shared isRewarded flag, which OpenAiChatAfterAd later reads before navigating.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.generate

import kotlin.jvm.internal.Ref

internal class MarkAiChatRewarded(
    private val isRewarded: Ref.BooleanRef,
) : () -> Unit {
    override fun invoke() {
        isRewarded.element = true
    }
}
