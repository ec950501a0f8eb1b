/*
 * Binds one workout to a start callback, giving a no-argument handler that a cell's start control
 * can call directly.
 */
package at.solmebex.bigtimer.ui.root.workoutlist

import at.solmebex.bigtimer.data.dto.WorkoutWithCycle

class WorkoutCellStartAction(
    private val onStartWorkout: (WorkoutWithCycle) -> Unit,
    private val workout: WorkoutWithCycle,
) : () -> Unit {
    override fun invoke() {
        onStartWorkout(workout)
    }
}
