// Stand-in for Google Mobile Ads' NativeAdOptions (the AdChoices corner; the stand-in's ads show
// no AdChoices icon, so the placement asked for is not kept).
package com.google.android.gms.ads.nativead

class NativeAdOptions private constructor() {
    class Builder {
        fun setAdChoicesPlacement(placement: Int) = this
        fun build() = NativeAdOptions()
    }

    companion object {
        const val ADCHOICES_TOP_RIGHT = 1
    }
}
