// Stand-in for RevenueCat's StoreProduct, Price, SubscriptionOption and PricingPhase: a product of
// the stand-in store. A subscription's id is "<product id>:base"; one with a free trial has a
// trial option whose first phase costs 0.
package com.revenuecat.purchases.models

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

class StoreProduct internal constructor(
    val id: String,
    val title: String,
    val price: Price,
    val subscriptionOptions: List<SubscriptionOption>?,
    internal val entitlement: String,
) {
    companion object {
        internal fun of(
            productId: String, title: String, amount: BigDecimal, currency: String,
            period: String?, freeTrial: Boolean, entitlement: String,
        ): StoreProduct {
            val price = Price.of(amount, currency)
            if (period == null) return StoreProduct(productId, title, price, null, entitlement)
            val base = PricingPhase(price)
            val options = listOfNotNull(
                if (freeTrial) SubscriptionOption(listOf(PricingPhase(Price.of(BigDecimal.ZERO, currency)), base)) else null,
                SubscriptionOption(listOf(base)),
            )
            return StoreProduct("$productId:base", title, price, options, entitlement)
        }
    }
}

/**
 * Lacks the SDK's currencyCode; only the formatted text and the amount in micros are kept.
 */
class Price internal constructor(val formatted: String, val amountMicros: Long) {
    companion object {
        internal fun of(amount: BigDecimal, currency: String): Price {
            val format = NumberFormat.getCurrencyInstance(Locale.getDefault()).apply {
                this.currency = Currency.getInstance(currency)
            }
            return Price(format.format(amount), amount.movePointRight(6).toLong())
        }
    }
}

class SubscriptionOption internal constructor(val pricingPhases: List<PricingPhase>)

/**
 * Holds only a price here; the SDK's phase also gives billing period, recurrence mode and cycle
 * count.
 */
class PricingPhase internal constructor(val price: Price)
