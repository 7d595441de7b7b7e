// Stand-in for RevenueCat's PurchasesError and PurchasesErrorCode.
package com.revenuecat.purchases

class PurchasesError(val code: PurchasesErrorCode, val underlyingErrorMessage: String? = null)

enum class PurchasesErrorCode {
    StoreProblemError,
}
