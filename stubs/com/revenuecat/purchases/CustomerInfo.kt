// Stand-in for RevenueCat's CustomerInfo, EntitlementInfos and EntitlementInfo: what the user has
// bought (built by the Purchases stand-in).
package com.revenuecat.purchases

class CustomerInfo internal constructor(activeEntitlements: Map<String, String>) {
    val entitlements = EntitlementInfos(
        activeEntitlements.mapValues { (_, productId) -> EntitlementInfo(true, productId) }
    )
    val allPurchasedProductIds: Set<String> = activeEntitlements.values.toSet()
}

class EntitlementInfos internal constructor(private val all: Map<String, EntitlementInfo>) {
    operator fun get(identifier: String): EntitlementInfo? = all[identifier]
}

class EntitlementInfo internal constructor(val isActive: Boolean, val productIdentifier: String)
