/*
 * Wraps a NavController in a no-argument callback that navigates up whenever invoked.
 */
package at.solmebex.bigtimer.ui.root.workout

import androidx.navigation.NavController

private class NavigateUp(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
