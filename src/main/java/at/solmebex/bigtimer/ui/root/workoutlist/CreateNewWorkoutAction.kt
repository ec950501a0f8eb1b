/*
 * Adapts workout creation to a no-argument callback: invoking it asks the view model to create a
 * workout and hands over onNewWorkout.
 */
package at.solmebex.bigtimer.ui.root.workoutlist

import java.util.UUID

class CreateNewWorkoutAction(
    private val viewmodel: WorkoutListViewmodel,
    private val onNewWorkout: (UUID) -> Unit,
) : () -> Unit {
    override fun invoke() {
        viewmodel.createNewWorkout(onNewWorkout)
    }
}
