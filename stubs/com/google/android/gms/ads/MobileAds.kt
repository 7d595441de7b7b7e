// Stand-in for Google Mobile Ads' MobileAds: initialization, and the switch a test uses to make
// every ad load fail.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {
    /** Test hook: while true, every ad load reports a "no fill" LoadAdError. */
    @Volatile
    var loadsFailForTest = false
        private set

    /** Test hook (never called by the app): makes ad loads fail (true) or succeed (false). */
    @JvmStatic
    fun setLoadsFailForTest(fail: Boolean) {
        loadsFailForTest = fail
    }

    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        Handler(Looper.getMainLooper()).post {
            listener.onInitializationComplete(InitializationStatus())
        }
    }
}
