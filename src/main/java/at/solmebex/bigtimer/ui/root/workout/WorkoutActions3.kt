/*
 * A stateless singleton callback that performs no action when it is called.
 */
package at.solmebex.bigtimer.ui.root.workout

private object WorkoutActions3 : () -> Unit {
    override fun invoke() = Unit
}
