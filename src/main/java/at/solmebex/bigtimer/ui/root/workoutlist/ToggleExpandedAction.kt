/*
 * Flips the expanded flag of one workout's cell in a shared snapshot map keyed by workout id.
 * Because the map is Compose snapshot state, composables that read the entry recompose after the
 * write.
 */
package at.solmebex.bigtimer.ui.root.workoutlist

import androidx.compose.runtime.snapshots.SnapshotStateMap
import at.solmebex.bigtimer.data.dto.WorkoutWithCycle
import java.util.UUID

class ToggleExpandedAction(
    private val workoutCellExpandedStates: SnapshotStateMap<UUID, Boolean>,
    private val workout: WorkoutWithCycle,
) : () -> Unit {
    /**
     * Example: an absent or false entry becomes true, and true becomes false.
     */
    override fun invoke() {
        // A missing entry counts as collapsed
        workoutCellExpandedStates[workout.workout.id] =
            workoutCellExpandedStates[workout.workout.id] != true
    }
}
