/*
 * Static helpers that send app events to Firebase. Workout lifecycle events go to Analytics, with
 * the finished event carrying its duration as a parameter. Not-found and sound failures are
 * written as Crashlytics log lines, tagged with the Source screen where they happened.
 */
package at.solmebex.bigtimer.general.manager

import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

class Logger {

    companion object {

        fun finishedWorkout(withDuration: Int) {
            // The duration is widened to Long for the bundle parameter.
            Firebase.analytics.logEvent("finished_workout", ParametersBuilder().apply {
                param("workoutDuration", withDuration.toLong())
            }.bundle)
        }

        fun startedWorkout() {
            Firebase.analytics.logEvent("started_workout", ParametersBuilder().apply {}.bundle)
        }

        fun createdWorkout() {
            Firebase.analytics.logEvent("created_workout", ParametersBuilder().apply {}.bundle)
        }

        fun logSetSoundResourceFailed(withErrorMessage: String?) {
            Firebase.crashlytics.log("Could not set sound resource: ${withErrorMessage}")
        }

        /**
         * Ids are nullable, so a missing id is logged as "null" in the message.
         */
        fun logWorkoutNotFound(withId: String?, source: Source) {
            Firebase.crashlytics.log("Workout not found at ${source.name}: ${withId}")
        }

        /**
         * The source defaults to EditCycle, so callers from other screens must pass theirs
         * explicitly.
         */
        fun logCycleNotFound(withId: String?, source: Source = Source.EditCycle) {
            Firebase.crashlytics.log("Cycle not found at ${source.name}: ${withId}")
        }

        fun logWorkoutForCycleNotFound(cycleId: String?, workoutId: String?, source: Source = Source.EditCycle) {
            Firebase.crashlytics.log("Workout ${workoutId} for Cycle ${cycleId} not found at ${source.name}")
        }
    }

    /**
     * Each entry's name becomes part of the Crashlytics message, so renaming one changes the
     * logged text.
     */
    enum class Source {
        Workout,
        EditWorkout,
        EditCycle,
        WorkoutList
    }
}
