package com.lorvotro.summarize.quiz.mindmap.ui.activity.generate

/**
 * Wraps the caller's lambda in a callback object.
 */
internal class RunRewardedCallback(
    private val onRewardedAdsCompleted: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onRewardedAdsCompleted()
    }
}
