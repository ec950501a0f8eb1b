/*
 * Navigation options for the edit route; launchSingleTop avoids stacking a duplicate destination
 * already on top.
 */
package at.solmebex.bigtimer.ui.root.workoutlist

import androidx.navigation.NavOptionsBuilder

internal val EditLaunchSingleTopOptions: NavOptionsBuilder.() -> Unit = {
    launchSingleTop = true
}
