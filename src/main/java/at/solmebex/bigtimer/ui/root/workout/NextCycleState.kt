/*
 * Adapts the viewmodel's nextCycleState call into a no-argument function object.
 */
package at.solmebex.bigtimer.ui.root.workout

private class NextCycleState(
    private val viewmodel: WorkoutViewmodel
) : () -> Unit {
    override fun invoke() {
        viewmodel.nextCycleState()
    }
}
