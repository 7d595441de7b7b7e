/*
 * Turns the activity's loading flag off and changes nothing else.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.generate

internal class ClearLoadingAction(
    private val activity: GenerateActivity,
) : () -> Unit {
    override fun invoke() {
        activity.isLoading = false
    }
}
