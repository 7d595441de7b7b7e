// Stand-in for Firebase Analytics: a logged event goes to the log.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    fun logEvent(name: String, params: Bundle?) {
        // Long or double parameters print as null here, though Analytics accepts them.
        val text = params?.keySet()?.sorted()?.joinToString { "$it=${params.getString(it)}" }
        Log.i("FirebaseAnalytics", "event $name {${text ?: ""}}")
    }

    object Param {
        const val ITEM_ID = "item_id"
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context) = instance
    }
}
