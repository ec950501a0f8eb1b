package at.solmebex.bigtimer.ui.root.workout

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.ext.junit.runners.AndroidJUnit4
import at.solmebex.bigtimer.BigTimer
import at.solmebex.bigtimer.R
import at.solmebex.bigtimer.data.dto.Cycle
import at.solmebex.bigtimer.data.dto.Workout
import at.solmebex.bigtimer.data.repository.WorkoutManager
import at.solmebex.bigtimer.ui.root.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLog

/** Saves the workout, then its cycles one after another, as the app saves them. */
internal fun WorkoutManager.store(workout: Workout, vararg cycles: Cycle) {
    fun saveFrom(index: Int) {
        if (index < cycles.size) saveCycle(cycles[index]) { saveFrom(index + 1) }
    }
    saveWorkout(workout) { saveFrom(0) }
}

internal fun cycle(workout: Workout, name: String, warmup: Int, work: Int, rounds: Int, rest: Int) =
    Cycle.newCycle(workout.id, name).apply {
        warmupDuration = warmup
        workoutDuration = work
        this.rounds = rounds
        breakDuration = rest
    }

@OptIn(ExperimentalAnimationApi::class)
@RunWith(AndroidJUnit4::class)
class WorkoutRunTest {

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun waitFor(text: String) = compose.waitUntil(15_000) { shows(text) }

    @Test
    fun startedWorkoutRunsThroughItsPhasesInRealSecondsAndLeavesWhenDone() {
        val activity = compose.activity
        val app = activity.application as BigTimer
        val workout = Workout.newWorkout("Short run")
        app.workoutManager.store(workout, cycle(workout, "Rowing", warmup = 2, work = 2, rounds = 2, rest = 2))
        waitFor("Short run")

        compose.onNodeWithText("Short run").performClick()
        compose.onNodeWithText(activity.getString(R.string.start)).performClick()

        waitFor(activity.getString(R.string.cycle_phase_warmup))
        assertTrue(shows("Rowing"))
        waitFor(activity.getString(R.string.next_phase_repeat))
        assertTrue(shows("Rowing"))
        waitFor(activity.getString(R.string.cycle_phase_break))
        waitFor(activity.getString(R.string.next_phase_last))
        waitFor(activity.getString(R.string.next_phase_done))

        compose.waitUntil(15_000) { !shows(activity.getString(R.string.next_phase_done)) }
        assertTrue(shows("Short run"))
        assertTrue(ShadowLog.getLogsForTag("FirebaseStub").any { "name=finished_workout" in it.msg })
    }

    @Test
    fun tappingTheTimerShowsControlsThatPauseRestartThePhaseAndStoreTheVolume() {
        val activity = compose.activity
        val app = activity.application as BigTimer
        val workout = Workout.newWorkout("Long warm-up")
        app.workoutManager.store(workout, cycle(workout, "Rowing", warmup = 30, work = 30, rounds = 1, rest = 0))
        waitFor("Long warm-up")
        compose.onNodeWithText("Long warm-up").performClick()
        compose.onNodeWithText(activity.getString(R.string.start)).performClick()
        waitFor("29")

        compose.onNodeWithText(activity.getString(R.string.cycle_phase_warmup)).performClick()
        compose.onNodeWithContentDescription(activity.getString(R.string.start)).performClick()
        compose.onNodeWithContentDescription(activity.getString(R.string.timer_restart)).performClick()
        assertTrue(shows("30"))
        Thread.sleep(1_500)
        assertTrue(shows("30"))

        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(0.25f) }
        assertEquals(0.25f, app.preferences.volume, 0.01f)
    }
}
