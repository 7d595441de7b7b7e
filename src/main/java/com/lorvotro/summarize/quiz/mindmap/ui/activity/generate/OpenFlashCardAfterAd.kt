/*
 * Opens the flash card screen after a rewarded ad, but only when the shared isRewarded flag is
 * true. The intent carries the video id, title, author, date, language and generate type, with the
 * title and author read from Globals.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.generate

import android.content.Intent
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.ui.activity.flashcard.FlashCardActivity
import kotlin.jvm.internal.Ref

internal class OpenFlashCardAfterAd(
    private val isRewarded: Ref.BooleanRef,
    private val activity: GenerateActivity,
) : () -> Unit {
    override fun invoke() {
        if (isRewarded.element) {
            val intent = Intent(activity, FlashCardActivity::class.java)
            intent.putExtra("videoId", activity.id).putExtra("titleVideo", Globals.titleVideo)
                .putExtra("typeGenerate", activity.typeGenerateSummary)
                .putExtra("lang", activity.lang)
                .putExtra("authorVideo", Globals.authorVideo)
                .putExtra("formattedDate", activity.formattedDate)
            // The flag is set before startActivity, as in the other after-ad openers.
            activity.isNavigateOtherScreen = true
            activity.startActivity(intent)
        }
    }
}
