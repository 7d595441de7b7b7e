/*
 * Stateless singleton that hides the shared ads-loading dialog through ComponentDialog when
 * invoked.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.generate

import com.lorvotro.summarize.quiz.mindmap.component.ComponentDialog

internal object DismissAdsLoadingAction : () -> Unit {
    override fun invoke() {
        ComponentDialog.onDismissLoadingAds()
    }
}
