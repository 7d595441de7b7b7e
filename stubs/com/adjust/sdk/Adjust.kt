// Stand-in for the Adjust SDK (Adjust, AdjustEvent, AdjustAdRevenue): tracked events and ad
// revenue go to the log.
package com.adjust.sdk

import android.util.Log

/**
 * Unlike the Adjust SDK, which sends events to its servers, this stub only writes them to the log.
 */
object Adjust {
    @JvmStatic
    fun trackEvent(event: AdjustEvent) {
        Log.i("Adjust", "event ${event.eventToken}")
    }

    @JvmStatic
    fun trackAdRevenue(adRevenue: AdjustAdRevenue) {
        Log.i("Adjust", "ad revenue $adRevenue")
    }
}

class AdjustEvent(val eventToken: String)

class AdjustAdRevenue(val source: String) {
    private var revenue: Double? = null
    private var currency: String? = null
    private var placement: String? = null
    private var unit: String? = null

    fun setRevenue(revenue: Double, currency: String?) {
        this.revenue = revenue
        this.currency = currency
    }

    fun setAdRevenuePlacement(placement: String?) {
        this.placement = placement
    }

    fun setAdRevenueUnit(unit: String?) {
        this.unit = unit
    }

    override fun toString() = "$source: $revenue $currency, placement $placement, unit $unit"
}
