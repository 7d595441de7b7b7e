// Stand-in for RevenueCat's Purchases: the store catalogue comes from products.properties beside
// this file; the user is UNPAID (no entitlement, restore finds nothing) unless a test sets active
// entitlements with setActiveEntitlementsForTest. Answers are posted to the main looper.
package com.revenuecat.purchases

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.revenuecat.purchases.interfaces.GetStoreProductsCallback
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.models.StoreProduct

class Purchases private constructor() {
    private val main = Handler(Looper.getMainLooper())
    internal val catalogue: Map<String, StoreProduct> by lazy { readCatalogue() }

    /** Entitlement id to the product id that granted it; empty: unpaid. */
    internal var activeEntitlements: Map<String, String> = emptyMap()
    private var cachedCustomerInfo: CustomerInfo? = null

    fun invalidateCustomerInfoCache() {
        cachedCustomerInfo = null
    }

    fun getCustomerInfo(callback: ReceiveCustomerInfoCallback) {
        val info = cachedCustomerInfo ?: CustomerInfo(activeEntitlements).also { cachedCustomerInfo = it }
        main.post { callback.onReceived(info) }
    }

    /** Restoring asks the store for past purchases; the stand-in store has only the test's. */
    fun restorePurchases(callback: ReceiveCustomerInfoCallback) {
        invalidateCustomerInfoCache()
        getCustomerInfo(callback)
    }

    /** The store's products among those asked for, in the catalogue's terms. */
    fun getProducts(productIds: List<String>, callback: GetStoreProductsCallback) {
        val products = productIds.distinct().mapNotNull { catalogue[it] }
        main.post { callback.onReceived(products) }
    }

    /** The catalogue in file order: "<product id>=<price>,<currency>,<period>,<trial>,<entitlement>,<title>". */
    private fun readCatalogue(): Map<String, StoreProduct> {
        val text = Purchases::class.java.getResourceAsStream("products.properties")?.use { it.reader().readText() }
            ?: throw IllegalStateException("products.properties is missing from the class path")
        return text.lines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }.associate { line ->
            val id = line.substringBefore("=").trim()
            val f = line.substringAfter("=").split(",").map { it.trim() }
            id to StoreProduct.of(id, f[5], f[0].toBigDecimal(), f[1], f[2].takeIf { it != "once" }, f[3].toBoolean(), f[4])
        }
    }

    companion object {
        private var instance: Purchases? = null

        @JvmStatic
        val sharedInstance: Purchases
            get() = instance ?: throw UninitializedPropertyAccessException(
                "There is no singleton instance. Make sure you configure Purchases before trying to get the default instance."
            )

        /** Each call (each application start) gives a new instance, unpaid. */
        @JvmStatic
        fun configure(context: Context): Purchases =
            Purchases().also { instance = it }

        /**
         * Test hook, never called by the app: the given entitlements become active, each granted
         * by its first product in products.properties. An empty set makes the user unpaid again.
         */
        @JvmStatic
        fun setActiveEntitlementsForTest(entitlementIds: Set<String>) {
            val purchases = sharedInstance
            purchases.activeEntitlements = entitlementIds.associateWith { entitlement ->
                purchases.catalogue.values.firstOrNull { it.entitlement == entitlement }?.id?.substringBefore(":")
                    ?: throw IllegalArgumentException("No product grants entitlement $entitlement")
            }
            purchases.invalidateCustomerInfoCache()
        }
    }
}
