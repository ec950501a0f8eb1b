/*
 * Navigation options for starting a workout; launchSingleTop avoids stacking a duplicate top
 * destination.
 */
package at.solmebex.bigtimer.ui.root.workoutlist

import androidx.navigation.NavOptionsBuilder

internal val LaunchSingleTopOptions: NavOptionsBuilder.() -> Unit = {
    launchSingleTop = true
}
