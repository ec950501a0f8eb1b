/*
 * Holds a shared navigation option block that sets launchSingleTop, so navigating to the
 * destination already on top of the back stack reuses it.
 */
package at.solmebex.bigtimer.ui.root.editworkout

import androidx.navigation.NavOptionsBuilder

internal object SingleTopNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.run {
            launchSingleTop = true
        }
    }

}
