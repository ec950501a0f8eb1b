@file:OptIn(ExperimentalAnimationApi::class)

package at.solmebex.bigtimer.ui.root.workout

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import at.solmebex.bigtimer.R
import at.solmebex.bigtimer.data.dto.Cycle
import at.solmebex.bigtimer.data.dto.Workout
import at.solmebex.bigtimer.ui.root.editworkout.AppRule
import at.solmebex.bigtimer.ui.root.editworkout.app
import at.solmebex.bigtimer.ui.root.editworkout.string

internal fun cycle(workout: Workout, name: String, warmup: Int, work: Int, rounds: Int, rest: Int) =
    Cycle.newCycle(workout.id, name).apply {
        warmupDuration = warmup
        workoutDuration = work
        this.rounds = rounds
        breakDuration = rest
    }

internal fun AppRule.shows(text: String) = onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

/** Saves the workout, then its cycles one after another, through the app's WorkoutManager. */
internal fun AppRule.store(workout: Workout, vararg cycles: Cycle) {
    val manager = app.workoutManager // the saves call back on IO threads, which must not reach the activity
    fun saveFrom(index: Int) {
        if (index < cycles.size) manager.saveCycle(cycles[index]) { saveFrom(index + 1) }
    }
    manager.saveWorkout(workout) { saveFrom(0) }
}

/** Stores the workout, then starts it from its cell in the list. */
internal fun AppRule.startFromList(workout: Workout, vararg cycles: Cycle) {
    store(workout, *cycles)
    waitUntil(15_000) { shows(workout.name) }
    onNodeWithText(workout.name).performClick()
    onNodeWithText(string(R.string.start)).performClick()
}
