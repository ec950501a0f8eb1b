/*
 * Exposes the view model's deleteWorkout as a (WorkoutWithCycle) -> Unit value, so it can be
 * passed wherever a per-workout delete callback is expected.
 */
package at.solmebex.bigtimer.ui.root.workoutlist

import at.solmebex.bigtimer.data.dto.WorkoutWithCycle

class DeleteWorkoutAction(
    private val viewmodel: WorkoutListViewmodel,
) : (WorkoutWithCycle) -> Unit {
    override fun invoke(deleteWorkout: WorkoutWithCycle) {
        viewmodel.deleteWorkout(deleteWorkout)
    }
}
