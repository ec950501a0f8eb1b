/*
 * Binds one workout to an edit callback, giving a no-argument handler that a cell's edit control
 * can call.
 */
package at.solmebex.bigtimer.ui.root.workoutlist

import at.solmebex.bigtimer.data.dto.WorkoutWithCycle

class WorkoutCellEditAction(
    private val onEditWorkout: (WorkoutWithCycle) -> Unit,
    private val workout: WorkoutWithCycle,
) : () -> Unit {
    override fun invoke() {
        onEditWorkout(workout)
    }
}
