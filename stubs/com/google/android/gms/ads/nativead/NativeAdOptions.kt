// Stand-in for Google Mobile Ads' NativeAdOptions (the AdChoices corner; the stand-in's ads show
// no AdChoices icon).
package com.google.android.gms.ads.nativead

class NativeAdOptions private constructor(val adChoicesPlacement: Int) {
    class Builder {
        private var placement = ADCHOICES_TOP_RIGHT
        fun setAdChoicesPlacement(placement: Int) = apply { this.placement = placement }
        fun build() = NativeAdOptions(placement)
    }

    companion object {
        const val ADCHOICES_TOP_RIGHT = 1
    }
}
