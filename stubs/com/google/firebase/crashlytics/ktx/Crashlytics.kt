// Stand-in for Firebase Crashlytics' KTX form (Firebase.crashlytics on com.google.firebase.ktx.Firebase).
package com.google.firebase.crashlytics.ktx

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase

val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()
