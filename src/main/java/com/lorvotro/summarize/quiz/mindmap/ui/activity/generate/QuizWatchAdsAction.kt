/*
 * Starts the watch-ads flow with two callbacks sharing isRewarded; the quiz opens only after the
 * first sets it.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.generate

import kotlin.jvm.internal.Ref

internal class QuizWatchAdsAction(
    private val activity: GenerateActivity,
    private val isRewarded: Ref.BooleanRef,
) : () -> Unit {
    override fun invoke() {
        activity.onClickWatchAds(
            MarkQuizRewarded(isRewarded),
            OpenQuizAfterAd(isRewarded, activity),
        )
    }
}
