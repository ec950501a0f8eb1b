/*
 * Binds one workout to a delete callback, giving a no-argument handler that a cell's delete
 * control can call directly.
 */
package at.solmebex.bigtimer.ui.root.workoutlist

import at.solmebex.bigtimer.data.dto.WorkoutWithCycle

class WorkoutCellDeleteAction(
    private val onDeleteWorkout: (WorkoutWithCycle) -> Unit,
    private val workout: WorkoutWithCycle,
) : () -> Unit {
    override fun invoke() {
        onDeleteWorkout(workout)
    }
}
