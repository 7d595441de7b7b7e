/*
 * Opens the quiz screen once the shared isRewarded flag is true. If the ad was not rewarded,
 * invoking it has no effect.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.generate

import android.content.Intent
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.ui.activity.playing_quiz.activity.PlayingQuizActivity
import com.lorvotro.summarize.quiz.mindmap.utils.AppConstants
import kotlin.jvm.internal.Ref

internal class OpenQuizAfterAd(
    private val isRewarded: Ref.BooleanRef,
    private val activity: GenerateActivity,
) : () -> Unit {
    override fun invoke() {
        if (isRewarded.element) {
            val intent = Intent(activity, PlayingQuizActivity::class.java)
            // The title and author come from Globals, while the id, date and language come from
            // the activity, all read at invoke time, so they must be set before the ad finishes.
            intent.putExtra("videoId", activity.id).putExtra("titleVideo", Globals.titleVideo)
                .putExtra("authorVideo", Globals.authorVideo)
                .putExtra("formattedDate", activity.formattedDate)
                .putExtra("lang", activity.lang)
                .putExtra(AppConstants.TYPE_GENERATE_SUMMARY, activity.typeGenerateSummary)
            activity.isNavigateOtherScreen = true
            activity.startActivity(intent)
        }
    }
}
