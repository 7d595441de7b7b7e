/*
 * Opens the mind map screen only when isRewarded is true, sending the video id, generate type,
 * title and language.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.generate

import android.content.Intent
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.ui.activity.mindmap.MindMapActivity
import kotlin.jvm.internal.Ref

internal class OpenMindMapAfterAd(
    private val isRewarded: Ref.BooleanRef,
    private val activity: GenerateActivity,
) : () -> Unit {
    override fun invoke() {
        if (isRewarded.element) {
            val intent = Intent(activity, MindMapActivity::class.java)
            // The language is sent under the key "language", whereas the other after-ad openers
            // here use "lang".
            intent.putExtra("videoId", activity.id)
                .putExtra("typeGenerate", activity.typeGenerateSummary)
                .putExtra("titleVideo", Globals.titleVideo).putExtra("language", activity.lang)
            // The flag is set just before startActivity.
            activity.isNavigateOtherScreen = true
            activity.startActivity(intent)
        }
    }
}
