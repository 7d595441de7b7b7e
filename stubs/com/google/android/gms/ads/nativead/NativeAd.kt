// Stand-in for Google Mobile Ads' NativeAd (com.google.android.gms.ads.nativead): the assets of a
// loaded native ad.
package com.google.android.gms.ads.nativead

import android.graphics.drawable.Drawable
import com.google.android.gms.ads.MediaContent

class NativeAd(
    val headline: String?,
    val body: String?,
    val callToAction: String?,
    val icon: Image?,
    val mediaContent: MediaContent?,
    private val onClick: () -> Unit = {},
) {
    class Image(val drawable: Drawable?)

    internal fun recordClick() = onClick()

    fun destroy() {}
}
