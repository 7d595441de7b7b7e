/*
 * Shared callback that does nothing, for any place that needs a () -> Unit.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.generate

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
