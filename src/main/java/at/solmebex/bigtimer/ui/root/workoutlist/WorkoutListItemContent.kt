/*
 * Renders one workout row: the item at the given index becomes a WorkoutCell whose actions are
 * wired to navigation, deletion and toggling its expanded flag.
 */
package at.solmebex.bigtimer.ui.root.workoutlist

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.navigation.NavController

import at.solmebex.bigtimer.data.dto.WorkoutWithCycle

import java.util.UUID

internal class WorkoutListItemContent(
    private val items: List<Any>,
    private val workoutCellExpandedStates: SnapshotStateMap<UUID, Boolean>,
    private val navController: NavController,
    private val viewmodel: WorkoutListViewmodel
) {

    @ExperimentalAnimationApi
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // The cast throws if the index points at a non-workout entry, so only indices of
        // WorkoutWithCycle items may reach this method.
        val workout = items[index] as WorkoutWithCycle
        WorkoutCell(
            workout = workout,
            onStartWorkout = StartWorkoutNavigation(navController),
            onEditWorkout = EditWorkoutNavigation(navController),
            onDeleteWorkout = DeleteWorkoutAction(viewmodel),
            onClicked = ToggleExpandedAction(workoutCellExpandedStates, workout),
            expanded = workoutCellExpandedStates[workout.workout.id] ?: false
        )

    }
}
