/*
 * Loads one workout by the id string kept in the saved state, mirrors its title, color and cycles
 * into Compose state, and writes every edit straight back through WorkoutManager. Each edit method
 * returns early when no workout was found; otherwise it updates the observable state, then the
 * workout or cycle object, then saves it. The cycle list starts with the cycles loaded alongside
 * the workout. After that, a flow from the manager replaces the list whenever it emits a different
 * one, so local adds and deletes show at once and are later confirmed or overwritten by stored
 * data.
 */
package at.solmebex.bigtimer.ui.root.editworkout

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import at.solmebex.bigtimer.R
import at.solmebex.bigtimer.data.dto.Cycle
import at.solmebex.bigtimer.data.dto.WorkoutWithCycle
import at.solmebex.bigtimer.data.repository.WorkoutManager
import at.solmebex.bigtimer.general.manager.Logger
import at.solmebex.bigtimer.ui.theme.WorkoutColor
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class EditWorkoutViewmodel @Inject constructor(
    application: Application,
    private val workoutManager: WorkoutManager,
    savedStateHandle: SavedStateHandle
) : AndroidViewModel(application)
{
    private val context: () -> Context = {
        getApplication<Application>().applicationContext
    }

    private var getCyclesJob: Job? = null

    /**
     * Null when the saved state has no id or the manager finds no workout for it; a malformed id
     * string makes UUID.fromString throw while the view model is being built.
     */
    val workout: WorkoutWithCycle? = savedStateHandle.get<String>(param_workoutId)
        ?.let { workoutId ->
            val id = UUID.fromString(workoutId)
            workoutManager.getWorkout(withId = id)
        }

    private val _cycles: SnapshotStateList<Cycle> = mutableStateListOf()
    /**
     * Read-only view of the same snapshot list, so the UI sees every change made through _cycles.
     */
    val cycles: List<Cycle> = _cycles

    var workoutTitle: String by mutableStateOf(workout?.workout?.name ?: "")
        private set

    var workoutColor: WorkoutColor by mutableStateOf(
        WorkoutColor.getWorkoutColor(
            workout?.workout?.colorCode ?: 0
        )
    )
        private set

    fun setTitle(toTitle: String)
    {
        // Besides guarding the missing case, this early return lets the compiler treat workout as
        // non-null below.
        workout ?: return

        workoutTitle = toTitle
        workout.workout.name = toTitle

        workoutManager.saveWorkout(workout.workout)
    }

    fun setColor(toColorCode: Int)
    {
        workout ?: return

        workoutColor = WorkoutColor.getWorkoutColor(toColorCode)
        workout.workout.colorCode = toColorCode

        workoutManager.saveWorkout(workout.workout)
    }

    fun deleteCycle(cycle: Cycle)
    {
        workout ?: return

        _cycles.remove(cycle)
        workoutManager.deleteCycle(cycle)
    }

    fun addCycle()
    {
        workout ?: return

        // Picks by the highest orderNumber, not by list position.
        val latestCycle = cycles.maxByOrNull { it.orderNumber }

        // The number comes from the count, not from existing names: with three cycles the new one
        // is named after the cycle string plus " 4".
        val newCycleName = "${context().getString(R.string.cycle)} ${cycles.size + 1}"

        // Copies the latest cycle with the next order number (latest 2 gives 3); an empty list
        // gets a fresh cycle for this workout.
        val newCycle: Cycle =
            if (latestCycle != null) Cycle.copyCycle(latestCycle, newCycleName, latestCycle.orderNumber + 1) else
                Cycle.newCycle(forWorkout = workout.workout.id, withName = newCycleName)

        _cycles.add(newCycle)
        workoutManager.saveCycle(newCycle)
    }

    // Keeps the shown cycles in sync with the stored cycles of this workout
    private fun bindCycles()
    {
        // Cancels any earlier collection so only one flow writes into _cycles.
        getCyclesJob?.cancel()

        // The return inside the elvis leaves bindCycles without starting a job when there is no
        // workout id.
        getCyclesJob = workoutManager.getCyclesByWorkoutFlow(workout?.workout?.id ?: return)
            .onEach { newCycles ->
                if (newCycles != cycles)
                {
                    _cycles.clear()
                    _cycles.addAll(newCycles)
                    Log.d("CYCLESJOB", "REPLACED LIST")
                }
                    else
                        Log.d("CYCLESJOB", "NO NEED TO REPLACE LIST")

            }
            .launchIn(viewModelScope)
    }

    init
    {
        if (workout == null)
            Logger.logWorkoutNotFound(withId = savedStateHandle.get<String>(param_workoutId), Logger.Source.EditWorkout)
        else
        {
            // Seeds the list so it is filled before the flow's first emission arrives.
            _cycles.addAll(workout.cycles)
            bindCycles()
        }
    }

    companion object
    {
        const val param_workoutId: String = "workoutId"
    }
}
