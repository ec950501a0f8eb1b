/*
 * Defines the navigation destinations as singleton route strings and builds route patterns from
 * them, either with query placeholders or with filled-in query values.
 */
package at.solmebex.bigtimer.ui

sealed class Screen(val route: String) {
    object WorkoutListScreen : Screen("workout_list_screen")
    object EditWorkoutScreen : Screen("edit_workout_screen")
    object EditCycleScreen : Screen("edit_cycle_screen")
    object WorkoutScreen : Screen("workout_screen")

    fun routeWithParam(param: String): String {
        return buildString {
            append(route)
            append("?")
            append("$param={$param}")
        }
    }
    fun routeWithParams(params: List<String>): String {
        // Example: params [a, b] gives route?a={a}&b={b}, while an empty list returns the bare
        // route.
        return if (params.isEmpty()) route else params.subList(1, params.size).fold(routeWithParam(params[0])) { acc, s-> "$acc&${s}={$s}"}
    }
    fun routeWithSetParam(param: String, value: String): String {
        return buildString {
            append(route)
            append("?")
            append("$param=$value")
        }
    }
}
