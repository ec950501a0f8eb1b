// Stand-in for the Firebase Analytics ktx extensions (not served here); the analytics object it
// hands out writes to the Android log.
package com.google.firebase.analytics.ktx

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

private val instance = FirebaseAnalytics()

/**
 * One shared instance, as the real property returns.
 */
val Firebase.analytics: FirebaseAnalytics
    get() = instance

/**
 * Collects event parameters into [bundle], which is passed to FirebaseAnalytics.logEvent.
 */
class ParametersBuilder {
    val bundle = Bundle()

    fun param(key: String, value: String) {
        bundle.putString(key, value)
    }

    fun param(key: String, value: Long) {
        bundle.putLong(key, value)
    }

    fun param(key: String, value: Double) {
        bundle.putDouble(key, value)
    }
}
