/*
 * Checks how Screen builds routes. Parameter names become {name} placeholders after ? and are
 * joined by &. A set value replaces its placeholder, and an empty list leaves the bare route.
 */
package at.solmebex.bigtimer.workoutlist

import at.solmebex.bigtimer.ui.Screen
import org.junit.Assert.assertEquals
import org.junit.Test

class ScreenRouteTest {

    @Test
    fun routesCarryPlaceholdersForDestinationsAndValuesForNavigation() {
        assertEquals("edit_workout_screen?workoutId={workoutId}", Screen.EditWorkoutScreen.routeWithParam("workoutId"))
        assertEquals("workout_screen?workoutId=42", Screen.WorkoutScreen.routeWithSetParam("workoutId", "42"))
        assertEquals("edit_cycle_screen?a={a}&b={b}", Screen.EditCycleScreen.routeWithParams(listOf("a", "b")))
        assertEquals("workout_list_screen", Screen.WorkoutListScreen.routeWithParams(emptyList()))
    }
}
