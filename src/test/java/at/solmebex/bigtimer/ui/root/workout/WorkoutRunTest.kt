/*
 * Runs whole workouts through MainActivity on the real one-second timer: a workout is stored and
 * started from the list with the fixtures, then phase texts, the controls and the timer thread are
 * watched, each wait polling the screen because the timer sets the pace.
 */
package at.solmebex.bigtimer.ui.root.workout

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.ext.junit.runners.AndroidJUnit4
import at.solmebex.bigtimer.R
import at.solmebex.bigtimer.data.dto.Workout
import at.solmebex.bigtimer.ui.root.MainActivity
import at.solmebex.bigtimer.ui.root.editworkout.app
import at.solmebex.bigtimer.ui.root.editworkout.string
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLog

@OptIn(ExperimentalAnimationApi::class)
@RunWith(AndroidJUnit4::class)
class WorkoutRunTest {

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /** The view model's timer ticks in real seconds, so these waits take real time. */
    private fun waitFor(text: String) = compose.waitUntil(15_000) { compose.shows(text) }

    @Test
    fun startedWorkoutRunsThroughItsPhasesInRealSecondsAndLeavesWhenDone() {
        val workout = Workout.newWorkout("Short run")
        // Two seconds each of warm-up, work and rest over two rounds give the order the waits
        // below expect: warm-up, work with one more round, break, last work, then the done text.
        compose.startFromList(workout, cycle(workout, "Rowing", warmup = 2, work = 2, rounds = 2, rest = 2))

        waitFor(compose.string(R.string.cycle_phase_warmup))
        assertTrue(compose.shows("Rowing"))
        waitFor(compose.string(R.string.next_phase_repeat))
        assertTrue(compose.shows("Rowing"))
        waitFor(compose.string(R.string.cycle_phase_break))
        waitFor(compose.string(R.string.next_phase_last))
        waitFor(compose.string(R.string.next_phase_done))

        // Once the done text disappears the run has left the workout screen; the list shows the
        // workout's name again and both events were logged under the FirebaseStub tag.
        compose.waitUntil(15_000) { !compose.shows(compose.string(R.string.next_phase_done)) }
        assertTrue(compose.shows("Short run"))
        val events = ShadowLog.getLogsForTag("FirebaseStub").map { it.msg }
        assertTrue(events.any { "name=started_workout" in it } && events.any { "name=finished_workout" in it })
    }

    @Test
    fun tappingTheTimerShowsControlsThatPauseRestartThePhaseAndStoreTheVolume() {
        val workout = Workout.newWorkout("Long warm-up")
        compose.startFromList(workout, cycle(workout, "Rowing", warmup = 30, work = 30, rounds = 1, rest = 0))
        // Remaining time 29 of the 30-second warm-up shows the timer has ticked once.
        waitFor("29")

        // The phase text lies over the timer, so the tap reaches the timer.
        compose.onNodeWithText(compose.string(R.string.cycle_phase_warmup)).performClick()
        // This first control pauses, so after Restart the phase stays at its full 30 seconds
        // through 1.5 real seconds.
        compose.onNodeWithContentDescription(compose.string(R.string.start)).performClick()
        compose.onNodeWithContentDescription(compose.string(R.string.timer_restart)).performClick()
        assertTrue(compose.shows("30"))
        Thread.sleep(1_500)
        assertTrue(compose.shows("30"))

        // The only node with a SetProgress action is taken as the volume slider; setting it to
        // 0.25 must reach the stored volume preference.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(0.25f) }
        assertEquals(0.25f, compose.app.preferences.volume, 0.01f)
    }

    @Test
    fun leavingARunningWorkoutStopsItsTimer() {
        // java.util.Timer names its threads Timer-N, so the set difference isolates the one thread
        // this workout started.
        fun timerThreads() = Thread.getAllStackTraces().keys.filter { it.name.startsWith("Timer-") }.toSet()
        val before = timerThreads()
        val workout = Workout.newWorkout("Left early")
        compose.startFromList(workout, cycle(workout, "Rowing", warmup = 30, work = 30, rounds = 1, rest = 0))
        waitFor("29")
        val started = timerThreads() - before
        assertEquals(1, started.size)

        // Background mode is on by default, so only the cleared view model can stop the timer.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        // The thread has to die, not just idle, after going back to the list.
        compose.waitUntil(15_000) { compose.shows("Left early") && started.none { it.isAlive } }
    }
}
