/*
 * Opens the AI chat screen once a rewarded ad has been earned, passing the video title, language
 * and generate-summary type. While the shared flag is still false, invoking it does nothing.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.generate

import android.content.Intent
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.ui.activity.ai_chat.AIChatActivity
import com.lorvotro.summarize.quiz.mindmap.utils.AppConstants
import kotlin.jvm.internal.Ref

internal class OpenAiChatAfterAd(
    private val isRewarded: Ref.BooleanRef,
    private val activity: GenerateActivity,
) : () -> Unit {
    override fun invoke() {
        if (isRewarded.element) {
            val intent = Intent(activity, AIChatActivity::class.java)
            intent.putExtra("titleVideo", Globals.titleVideo).putExtra("lang", activity.lang)
                .putExtra(AppConstants.TYPE_GENERATE_SUMMARY, activity.typeGenerateSummary)
            // Marks the activity as navigating away before the new screen is started.
            activity.isNavigateOtherScreen = true
            activity.startActivity(intent)
        }
    }
}
