/*
 * Adapts the viewmodel's deleteCycle call into a one-argument callback that receives the cycle to
 * remove.
 */
package at.solmebex.bigtimer.ui.root.editworkout

import at.solmebex.bigtimer.data.dto.Cycle

class DeleteCycleHandler(private val viewmodel: EditWorkoutViewmodel) : (Cycle) -> Unit {
    override fun invoke(deleteCycle: Cycle) {
        viewmodel.deleteCycle(deleteCycle)
    }

}
