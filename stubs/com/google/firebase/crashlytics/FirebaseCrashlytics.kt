// Stand-in for Firebase Crashlytics (not served here) that writes each call to the Android log
// instead of attaching it to crash reports.
package com.google.firebase.crashlytics

import android.util.Log

private const val TAG = "FirebaseStub"

/**
 * Has only the call the app makes. Obtained through `Firebase.crashlytics`.
 */
class FirebaseCrashlytics {

    fun log(message: String) {
        Log.d(TAG, "Crashlytics.log(message=$message)")
    }
}
