// Stand-in for Google Mobile Ads' AdValue and OnPaidEventListener: the revenue an ad reports.
package com.google.android.gms.ads

class AdValue(val valueMicros: Long, val currencyCode: String)

fun interface OnPaidEventListener {
    fun onPaidEvent(adValue: AdValue)
}
