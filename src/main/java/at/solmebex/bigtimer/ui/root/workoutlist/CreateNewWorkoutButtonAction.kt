/*
 * Wraps workout creation as a no-argument click callback: invoking it forwards onNewWorkout to the
 * view model's createNewWorkout.
 */
package at.solmebex.bigtimer.ui.root.workoutlist

import java.util.UUID

class CreateNewWorkoutButtonAction(
    private val viewmodel: WorkoutListViewmodel,
    private val onNewWorkout: (UUID) -> Unit,
) : () -> Unit {
    override fun invoke() {
        viewmodel.createNewWorkout(onNewWorkout)
    }
}
