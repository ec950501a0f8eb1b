// Stand-in for the Firebase Crashlytics ktx extension (not served here); the crashlytics object it
// hands out writes to the Android log.
package com.google.firebase.crashlytics.ktx

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase

private val instance = FirebaseCrashlytics()

/**
 * One shared instance, as the real property returns.
 */
val Firebase.crashlytics: FirebaseCrashlytics
    get() = instance
