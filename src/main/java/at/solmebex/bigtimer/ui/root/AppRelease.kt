/*
 * Builds the app's whole Compose UI as a dark, themed full-screen surface around one NavHost. The
 * start route shows a two-tab bar for the workout list and the preferences. Three more routes lead
 * to the workout editor, the cycle editor and the workout screen. The one navController made here
 * is handed to every screen that navigates. All four screen transitions come from MainActivity, so
 * every route animates the same way.
 */
package at.solmebex.bigtimer.ui.root

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Timer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import at.solmebex.bigtimer.R
import at.solmebex.bigtimer.ui.Screen
import at.solmebex.bigtimer.ui.customview.TabBar
import at.solmebex.bigtimer.ui.customview.TabBarItem
import at.solmebex.bigtimer.ui.root.editworkout.EditWorkoutScreen
import at.solmebex.bigtimer.ui.root.editworkout.EditWorkoutViewmodel
import at.solmebex.bigtimer.ui.root.editworkout.editcycle.EditCycleScreen
import at.solmebex.bigtimer.ui.root.editworkout.editcycle.EditCycleViewmodel
import at.solmebex.bigtimer.ui.root.prefs.PreferencesScreen
import at.solmebex.bigtimer.ui.root.workout.WorkoutScreen
import at.solmebex.bigtimer.ui.root.workout.WorkoutViewmodel
import at.solmebex.bigtimer.ui.root.workoutlist.WorkoutListScreen
import at.solmebex.bigtimer.ui.theme.BigTimerAppTheme
import at.solmebex.bigtimer.ui.theme.background

/**
 * The root route shows the tab bar; every other route takes one id as a string query parameter,
 * which the screen's viewmodel reads from its SavedStateHandle under the same name.
 */
@ExperimentalAnimationApi
@Composable
fun AppRelease() {
    // The theme wraps the Surface and everything inside it, so the colours and typography it sets
    // reach every route.
    BigTimerAppTheme {
        // Surface sets the content colour to onBackground, so text and icons without their own
        // colour show light on the dark background.
        Surface(modifier = Modifier.fillMaxSize(), color = background) {
            // rememberNavController keeps the same controller and back stack across
            // recompositions. Making a new controller on each recomposition would send the app
            // back to the start route.
            val navController = rememberNavController()
            // These transitions apply to every destination, because none of the composable routes
            // below sets its own.
            NavHost(
                navController = navController,
                startDestination = Screen.WorkoutListScreen.route,
                enterTransition = MainActivity.enterTransition,
                exitTransition = MainActivity.exitTransition,
                popEnterTransition = MainActivity.popEnterTransition,
                popExitTransition = MainActivity.popExitTransition
            ) {
                // Both tab labels are read through stringResource, so they follow the device
                // language. PreferencesScreen gets no navController, so it has no way to leave the
                // tab bar.
                composable(Screen.WorkoutListScreen.route) {
                    TabBar(
                        modifier = Modifier.fillMaxSize(),
                        items = listOf(
                            TabBarItem(
                                name = stringResource(R.string.set_list_header),
                                content = { WorkoutListScreen(navController) },
                                icon = Icons.Default.Timer
                            ),
                            TabBarItem(
                                name = stringResource(R.string.setting_header),
                                content = { PreferencesScreen() },
                                icon = Icons.Default.Settings
                            )
                        )
                    )
                }
                // The route pattern and the argument name both come from the same viewmodel
                // constant. The placeholder in the route and the key the viewmodel reads therefore
                // cannot drift apart. StringType passes the id on as the plain string from the
                // route.
                composable(
                    Screen.EditWorkoutScreen.routeWithParam(EditWorkoutViewmodel.param_workoutId),
                    arguments = listOf(
                        navArgument(EditWorkoutViewmodel.param_workoutId) { type = NavType.StringType }
                    )
                ) {
                    // The screen gets only the navController. Its workout id reaches the viewmodel
                    // through the SavedStateHandle filled from the route argument.
                    EditWorkoutScreen(navController)
                }
                // The cycle editor is keyed by a cycle id, not a workout id, so it uses
                // EditCycleViewmodel's own constant.
                composable(
                    Screen.EditCycleScreen.routeWithParam(EditCycleViewmodel.param_cycleId),
                    arguments = listOf(
                        navArgument(EditCycleViewmodel.param_cycleId) { type = NavType.StringType }
                    )
                ) {
                    // Like the other screens, it gets only the navController, and its cycle id
                    // comes from the route argument.
                    EditCycleScreen(navController)
                }
                // This route uses WorkoutViewmodel.param_workoutId, a separate constant from
                // EditWorkoutViewmodel's. Each route has to match the viewmodel that reads it.
                composable(
                    Screen.WorkoutScreen.routeWithParam(WorkoutViewmodel.param_workoutId),
                    arguments = listOf(
                        navArgument(WorkoutViewmodel.param_workoutId) { type = NavType.StringType }
                    )
                ) {
                    // Gets only the navController, and its id comes from the route argument.
                    WorkoutScreen(navController)
                }
            }
        }
    }
}
