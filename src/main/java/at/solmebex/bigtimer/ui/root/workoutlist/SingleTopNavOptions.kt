/*
 * Sets launchSingleTop, so navigating to the current top destination reuses it.
 */
package at.solmebex.bigtimer.ui.root.workoutlist

import androidx.navigation.NavOptionsBuilder

internal object SingleTopNavOptions: (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }
}
