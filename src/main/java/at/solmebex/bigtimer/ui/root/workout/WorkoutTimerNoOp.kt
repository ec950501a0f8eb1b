/*
 * A stateless singleton callback that ignores every invocation and returns Unit.
 */
package at.solmebex.bigtimer.ui.root.workout

private object WorkoutTimerNoOp : () -> Unit {
    override fun invoke() = Unit
}
