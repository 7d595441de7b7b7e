package com.lorvotro.summarize.quiz.mindmap.ui.activity.generate

/**
 * Wraps the caller's lambda so it can be passed as a Function0 instance.
 */
internal class RunRewardedCallback(
    private val onRewardedAdsCompleted: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onRewardedAdsCompleted()
    }
}
