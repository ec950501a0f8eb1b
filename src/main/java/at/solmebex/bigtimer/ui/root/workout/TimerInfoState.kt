/*
 * Bundles a cycle's name, its round text, its index and the total cycle count.
 */
package at.solmebex.bigtimer.ui.root.workout

data class TimerInfoState(
    val cycleName: String,
    val roundInfo: String,
    val currentCycleIndex: Int,
    val totalCycles: Int
)
