// Stand-in for RevenueCat's PurchasesError and PurchasesErrorCode.
package com.revenuecat.purchases

class PurchasesError(val code: PurchasesErrorCode, val underlyingErrorMessage: String? = null) {
    val message: String get() = code.description
    override fun toString() = "PurchasesError(code=$code, message=$message, underlying=$underlyingErrorMessage)"
}

enum class PurchasesErrorCode(val description: String) {
    StoreProblemError("There was a problem with the store."),
    PurchaseNotAllowedError("The device or user is not allowed to make the purchase."),
}
