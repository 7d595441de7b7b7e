// Stand-in for Firebase's FirebaseApp and the Firebase entry object (com.google.firebase.Firebase):
// keeps the application context the other Firebase stand-ins work in.
package com.google.firebase

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class FirebaseApp private constructor(val applicationContext: Context) {
    internal val remoteConfig by lazy { FirebaseRemoteConfig(applicationContext) }

    companion object {
        private var defaultApp: FirebaseApp? = null

        /** A new application (a new process, or a new test) gets a fresh app and its state. */
        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp? {
            val appContext = context.applicationContext ?: context
            val app = defaultApp?.takeIf { it.applicationContext === appContext } ?: FirebaseApp(appContext)
            defaultApp = app
            return app
        }

        @JvmStatic
        fun getInstance(): FirebaseApp = defaultApp ?: throw IllegalStateException(
            "Default FirebaseApp is not initialized in this process. Call FirebaseApp.initializeApp(Context) first."
        )
    }
}

object Firebase
