package com.lorvotro.summarize.quiz.mindmap.ui.activity.history

import com.google.android.gms.ads.nativead.NativeAd

/**
 * The native ad row of the history list. isLoading stays true while the row may still show an ad;
 * false (ads removed by a purchase) makes the adapter empty the row. The ad itself is one that
 * NativeAds.loadNativeAdsItem handed over.
 */
class NativeAdItem(private var nativeAd: NativeAd? = null) {

    // The fragment writes the flag as a property and the adapter reads it by calling isLoading(),
    // so the property's getter takes another JVM name.
    @get:JvmName("isLoadingFlag")
    var isLoading: Boolean? = true

    fun isLoading(): Boolean? = isLoading

    fun getNativeAd(): NativeAd? = nativeAd
}
