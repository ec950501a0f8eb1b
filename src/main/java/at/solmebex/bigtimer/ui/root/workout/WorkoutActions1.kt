/*
 * A stateless singleton callback that does nothing when it is invoked.
 */
package at.solmebex.bigtimer.ui.root.workout

private object WorkoutActions1 : () -> Unit {
    override fun invoke() = Unit
}
