// Stand-in for com.google.android.gms.activity, which MainActivity imports and calls as
// activity.onCreate(this) on every resume; no library here serves it, and it does nothing.
package com.google.android.gms

import android.content.Context

@Suppress("ClassName")
object activity {
    fun onCreate(context: Context) {}
}
