package com.lorvotro.summarize.quiz.mindmap.ui.activity.generate

/**
 * Quiz upgrade handler; all work happens in onClickUpgradeNow.
 */
internal class QuizUpgradeAction(
    private val activity: GenerateActivity,
) : Function0<Unit> {
    override fun invoke() {
        activity.onClickUpgradeNow()
    }
}
