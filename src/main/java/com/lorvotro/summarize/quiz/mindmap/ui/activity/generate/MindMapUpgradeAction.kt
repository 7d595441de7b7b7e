/*
 * Passes a click directly to the activity's upgrade-now handler, with no checks.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.generate

internal class MindMapUpgradeAction(
    private val activity: GenerateActivity,
) : () -> Unit {
    override fun invoke() {
        activity.onClickUpgradeNow()
    }
}
