// Stand-in for Google Mobile Ads' initialization listener and status.
package com.google.android.gms.ads.initialization

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}

/** The stand-in has no adapters to start: initialization is complete once reported. */
class InitializationStatus internal constructor()
