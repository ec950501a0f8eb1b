/*
 * Adapts the viewmodel's resetCycleState call into a no-argument function object.
 */
package at.solmebex.bigtimer.ui.root.workout

private class ResetCycleState(
    private val viewmodel: WorkoutViewmodel
) : () -> Unit {
    override fun invoke() {
        viewmodel.resetCycleState()
    }
}
