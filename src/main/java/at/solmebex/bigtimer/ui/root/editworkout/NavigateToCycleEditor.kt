/*
 * Turns a clicked cycle into navigation to the cycle editor screen. The cycle's id goes into the
 * route as the cycleId parameter. Single-top options mean that navigating while that editor is
 * already on top of the back stack does not push a second copy.
 */
package at.solmebex.bigtimer.ui.root.editworkout

import androidx.navigation.NavController

import at.solmebex.bigtimer.data.dto.Cycle
import at.solmebex.bigtimer.ui.Screen

class NavigateToCycleEditor(private val navController: NavController) : (Cycle) -> Unit {
    override fun invoke(clickCycle: Cycle) {
        navController.navigate(
            Screen.EditCycleScreen.routeWithSetParam(
                "cycleId",
                clickCycle.id.toString()
            ),
            SingleTopNavOptions
        )
    }
}
