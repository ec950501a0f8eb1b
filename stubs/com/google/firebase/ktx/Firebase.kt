// Stand-in for Firebase (not served here) that writes to the Android log: the receiver of the
// analytics and crashlytics extension properties.
package com.google.firebase.ktx

/**
 * Entry point of the Firebase extensions, as in `Firebase.analytics` and `Firebase.crashlytics`.
 */
object Firebase
