/*
 * Forwards a click to the activity's upgrade-now handler, taking no arguments.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.generate

internal class AiChatUpgradeAction(
    private val activity: GenerateActivity,
) : () -> Unit {
    override fun invoke() {
        activity.onClickUpgradeNow()
    }
}
