/*
 * Clears the loading flag and takes one off Globals.countGenerate, so a count of 3 becomes 2.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.generate

import com.lorvotro.summarize.quiz.mindmap.Globals

internal class ResetSummaryErrorAction(
    private val activity: GenerateActivity,
) : () -> Unit {
    override fun invoke() {
        activity.isLoading = false
        Globals.countGenerate -= 1
    }
}
