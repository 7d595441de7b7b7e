/*
 * Starts the watch-ads flow with two callbacks sharing isRewarded; the second opens AI chat only
 * after the first sets it.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.generate

import kotlin.jvm.internal.Ref

internal class AiChatWatchAdsAction(
    private val activity: GenerateActivity,
    private val isRewarded: Ref.BooleanRef,
) : () -> Unit {
    override fun invoke() {
        activity.onClickWatchAds(
            MarkAiChatRewarded(isRewarded),
            OpenAiChatAfterAd(isRewarded, activity),
        )
    }
}
