/*
 * Adapts the viewmodel's play/pause toggle into a no-argument function object.
 */
package at.solmebex.bigtimer.ui.root.workout

private class TogglePlayPauseWorkout(
    private val viewmodel: WorkoutViewmodel
) : () -> Unit {
    override fun invoke() {
        viewmodel.togglePlayPauseWorkout()
    }
}
