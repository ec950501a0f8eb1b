/*
 * Exposes the workout manager's observable workout list to the UI and forwards create and delete
 * requests to it.
 */
package at.solmebex.bigtimer.ui.root.workoutlist

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel

import at.solmebex.bigtimer.data.dto.WorkoutWithCycle
import at.solmebex.bigtimer.data.repository.WorkoutManager

import java.util.UUID

import javax.inject.Inject

class WorkoutListViewmodel @Inject constructor(
    private val workoutManager: WorkoutManager
) : ViewModel() {
    val workouts: SnapshotStateList<WorkoutWithCycle>
        get() = workoutManager.workouts

    /**
     * The callback runs at once with the id that addNewWorkout returned; by default it does
     * nothing.
     */
    fun createNewWorkout(onCreated: (UUID) -> Unit = {}) {
        onCreated(workoutManager.addNewWorkout().id)
    }

    fun deleteWorkout(workout: WorkoutWithCycle) {
        workoutManager.deleteWorkout(workout)
    }
}
