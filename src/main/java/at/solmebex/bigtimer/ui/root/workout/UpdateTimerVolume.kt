/*
 * Forwards each received volume value unchanged to the viewmodel's updateTimerVolume method.
 */
package at.solmebex.bigtimer.ui.root.workout

private class UpdateTimerVolume(
    private val viewmodel: WorkoutViewmodel
) : (Float) -> Unit {
    override fun invoke(volume: Float) {
        viewmodel.updateTimerVolume(volume)
    }
}
