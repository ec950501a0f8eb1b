/*
 * A stateless singleton callback whose invocation has no effect and returns Unit.
 */
package at.solmebex.bigtimer.ui.root.workout

private object WorkoutActions2 : () -> Unit {
    override fun invoke() = Unit
}
