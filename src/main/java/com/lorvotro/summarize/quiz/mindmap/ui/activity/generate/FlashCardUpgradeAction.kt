/*
 * Sends a click straight to the activity's upgrade-now handler, with no checks.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.generate

internal class FlashCardUpgradeAction(
    private val activity: GenerateActivity,
) : () -> Unit {
    override fun invoke() {
        activity.onClickUpgradeNow()
    }
}
