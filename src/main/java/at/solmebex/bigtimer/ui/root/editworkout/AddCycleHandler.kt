/*
 * Adapts the viewmodel's addCycle call into a no-argument callback that can be handed to a click
 * handler.
 */
package at.solmebex.bigtimer.ui.root.editworkout

class AddCycleHandler(private val viewmodel: EditWorkoutViewmodel) : () -> Unit {
    override fun invoke() {
        viewmodel.addCycle()
    }
}
