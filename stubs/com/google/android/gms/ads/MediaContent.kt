// Stand-in for Google Mobile Ads' MediaContent: a native ad's main image.
package com.google.android.gms.ads

import android.graphics.drawable.Drawable

class MediaContent(val mainImage: Drawable?)
