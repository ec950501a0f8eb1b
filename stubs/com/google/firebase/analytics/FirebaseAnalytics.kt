// Stand-in for Firebase Analytics (not served here) that writes each call to the Android log
// instead of sending it.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

private const val TAG = "FirebaseStub"

/**
 * Has only the calls the app makes. Obtained through `Firebase.analytics`.
 */
class FirebaseAnalytics {

    fun logEvent(name: String, params: Bundle?) {
        Log.d(TAG, "Analytics.logEvent(name=$name, params=$params)")
    }

    fun setUserProperty(name: String, value: String?) {
        Log.d(TAG, "Analytics.setUserProperty(name=$name, value=$value)")
    }
}
