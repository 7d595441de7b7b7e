package com.lorvotro.summarize.quiz.mindmap.ui.activity.generate

import android.content.Intent
import com.lorvotro.summarize.quiz.mindmap.ui.activity.premium.PremiumActivity

internal class BackExitAction(
    private val activity: GenerateActivity,
) : () -> Unit {
    override fun invoke() {
        // Users without a purchase are shown the premium screen on the way out
        if (!activity.isPurchased()) {
            Intent(activity, PremiumActivity::class.java).run { activity.startActivity(this) }
        }
        // Runs whether or not the premium screen was started, so back always closes this activity.
        activity.finish()
    }
}
