/*
 * Opens the edit screen for one workout by putting the workout's id, as a string, into the route's
 * workoutId parameter. Launching single top means a tap while the edit screen is already on top
 * reuses it instead of pushing another copy.
 */
package at.solmebex.bigtimer.ui.root.workoutlist

import androidx.navigation.NavController
import at.solmebex.bigtimer.data.dto.WorkoutWithCycle
import at.solmebex.bigtimer.ui.Screen

class EditWorkoutNavigation(
    private val navController: NavController,
) : (WorkoutWithCycle) -> Unit {
    override fun invoke(editWorkout: WorkoutWithCycle) {
        navController.navigate(
            Screen.EditWorkoutScreen.routeWithSetParam(
                "workoutId",
                editWorkout.workout.id.toString(),
            ),
            builder = EditLaunchSingleTopOptions,
        )
    }
}
