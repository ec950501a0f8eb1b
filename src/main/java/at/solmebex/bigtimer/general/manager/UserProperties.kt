/*
 * Marks the user in Firebase Analytics as having created, started or finished a workout, setting a
 * fixed "true" value each time.
 */
package at.solmebex.bigtimer.general.manager

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/**
 * Sets user properties in Firebase Analytics.
 */
class UserProperties {
    companion object {

        fun createdWorkout() {
            Firebase.analytics.setUserProperty("created_workout", "true")
        }

        fun startedWorkout() {
            Firebase.analytics.setUserProperty("started_workout", "true")
        }

        fun finishedWorkout() {
            Firebase.analytics.setUserProperty("finished_workout", "true")
        }
    }
}
