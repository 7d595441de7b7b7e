// Stand-in for Google Mobile Ads' MediaView (com.google.android.gms.ads.nativead): shows a native
// ad's main image.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.gms.ads.MediaContent

class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val image = ImageView(context).also {
        it.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Unlike the library's MediaView, this stub shows only the main image drawable, never video.
     */
    var mediaContent: MediaContent? = null
        set(value) {
            field = value
            image.setImageDrawable(value?.mainImage)
        }
}
