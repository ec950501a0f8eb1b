package at.solmebex.bigtimer.ui.root.workout

/**
 * Identifies the current workout cycle.
 */
enum class CycleState {
    /**
     * Declares the four phases only. No transition order is enforced here.
     */
    Warmup,
    Work,
    Rest,
    Calmdown
}
