/*
 * Opens the workout screen for one workout by putting the workout's id, as a string, into the
 * route's workoutId parameter. Single-top launching keeps repeated taps from pushing another copy
 * while that screen is already on top.
 */
package at.solmebex.bigtimer.ui.root.workoutlist

import androidx.navigation.NavController
import at.solmebex.bigtimer.data.dto.WorkoutWithCycle
import at.solmebex.bigtimer.ui.Screen

class StartWorkoutNavigation(
    private val navController: NavController,
) : (WorkoutWithCycle) -> Unit {
    override fun invoke(startWorkout: WorkoutWithCycle) {
        navController.navigate(
            Screen.WorkoutScreen.routeWithSetParam(
                "workoutId",
                startWorkout.workout.id.toString(),
            ),
            builder = LaunchSingleTopOptions,
        )
    }
}
