/*
 * Starts the watch-ads flow with two callbacks sharing isRewarded; flash cards open only after the
 * first sets it.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.generate

import kotlin.jvm.internal.Ref

internal class FlashCardWatchAdsAction(
    private val activity: GenerateActivity,
    private val isRewarded: Ref.BooleanRef,
) : () -> Unit {
    override fun invoke() {
        activity.onClickWatchAds(
            MarkFlashCardRewarded(isRewarded),
            OpenFlashCardAfterAd(isRewarded, activity),
        )
    }
}
