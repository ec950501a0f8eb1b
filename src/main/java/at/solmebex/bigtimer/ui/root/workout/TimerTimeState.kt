/*
 * Holds elapsed and goal times, deriving remaining time and a fraction: elapsed/goal when
 * positive, remaining/goal otherwise.
 */
package at.solmebex.bigtimer.ui.root.workout

data class TimerTimeState(
    val elapsedTime: Int,
    val goalTime: Int
) {
    val remainingTime: Int
        get() = goalTime - elapsedTime

    fun percentage(positive: Boolean): Float {
        // A goal of zero or below returns 0 instead of dividing by it.
        if (goalTime <= 0) return 0f
        // Goal 60, elapsed 15: positive gives 0.25, otherwise 0.75.
        return (if (positive) 1f else 0f) - ((goalTime - elapsedTime).toFloat() / goalTime * if (positive) 1f else -1f)
    }
}
