/*
 * Keeps an observable in-memory list of workouts with their cycles, mirrored from the database
 * through WorkoutRepo. Construction starts collecting the repository's workout flow into that
 * list. Creating or deleting a workout edits the list at once, then writes to the repository in an
 * IO-dispatcher coroutine in viewModelScope, which cancels them when the view model is cleared.
 * Lookups by id read only the in-memory list.
 */
package at.solmebex.bigtimer.data.repository

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import at.solmebex.bigtimer.R
import at.solmebex.bigtimer.data.dto.Cycle
import at.solmebex.bigtimer.data.dto.Workout
import at.solmebex.bigtimer.data.dto.WorkoutWithCycle
import at.solmebex.bigtimer.general.manager.Logger
import at.solmebex.bigtimer.general.manager.UserProperties
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class WorkoutManager @Inject constructor(application: Application, private val workoutRepo: WorkoutRepo) : AndroidViewModel(application) {

    /**
     * Resolved on each call, so string lookups use the application context.
     */
    private val context: () -> Context = { getApplication<Application>().applicationContext }

    /**
     * The binary search in addNewWorkout assumes this list is sorted by name, case-insensitively.
     */
    val workouts = mutableStateListOf<WorkoutWithCycle>()
    private var getWorkoutsJob: Job? = null

    init {
        bindWorkouts()
    }

    /**
     * Names the new set from the current list size, gives it one standard cycle and shows it in
     * the list before anything is stored.
     */
    fun addNewWorkout(): Workout {
        val workoutName =
            context().getString(R.string.set) + " " + nextWorkoutPostfix()
        val workout = Workout.newWorkout(workoutName)
        val cycle = Cycle.newCycle(
            workout.id,
            context().getString(R.string.new_standard_cycle, "1")
        )
        val workoutView = WorkoutWithCycle(workout, listOf(cycle))

        var searchInsert = workouts.binarySearch { lhs ->
            String.CASE_INSENSITIVE_ORDER.compare(lhs.workout.name, workout.name)
        }

        // A negative result encodes the insertion point as -(point) - 1
        if (searchInsert < 0) {
            // Turns -(p) - 1 into p, so -3 becomes -2, then 2. A found equal name keeps its index,
            // so the new entry goes before it.
            searchInsert++
            searchInsert = Math.abs(searchInsert)
        }

        // An index equal to the size means the name sorts last, so the entry is appended.
        if (searchInsert in 0 until workouts.size) {
            workouts.add(searchInsert, workoutView)
        } else workouts.add(workoutView)

        Logger.createdWorkout()
        UserProperties.createdWorkout()

        // The cycle insert starts only after the workout insert has returned, as the cycle's
        // foreign key needs; both run off the main thread.
        saveWorkout(workout) {
            saveCycle(cycle)
        }

        return workout
    }

    /**
     * The entry leaves the list before the database delete runs. All cycles are deleted one by
     * one, and only then the workout, within one coroutine.
     */
    fun deleteWorkout(workout: WorkoutWithCycle) {
        workouts.remove(workout)

        viewModelScope.launch(Dispatchers.IO) {
            for (cycle in workout.cycles) {
                workoutRepo.removeCycle(cycle)
            }
            workoutRepo.removeWorkout(workout.workout)
        }
    }

    fun deleteCycle(cycle: Cycle) {
        viewModelScope.launch(Dispatchers.IO) {
            workoutRepo.removeCycle(cycle)
        }
    }

    fun saveCycle(cycle: Cycle, onSaved: () -> Unit = {}) {
        viewModelScope.launch(Dispatchers.IO) {
            workoutRepo.addCycle(cycle)
            onSaved()
        }
    }

    fun saveWorkout(workout: Workout, onSaved: () -> Unit = {}) {
        viewModelScope.launch(Dispatchers.IO) {
            workoutRepo.addWorkout(workout)
            onSaved()
        }
    }

    fun getWorkout(withId: UUID): WorkoutWithCycle? {
        return workouts.firstOrNull { entry ->
            entry.workout.id == withId
        }
    }

    /**
     * Searches every workout's cycles in the in-memory list and returns null when none has that
     * id.
     */
    fun getCycle(withId: UUID): Cycle? {
        return workouts.flatMap { it.cycles }.firstOrNull { entry ->
            entry.id == withId
        }
    }

    /**
     * Asks the repository, so the count can differ from workouts.size while writes are pending.
     */
    suspend fun getWorkoutCount(): Int {
        return workoutRepo.getWorkoutCount()
    }

    /**
     * Mirrors the stored workouts into [workouts], replacing the list only when it changed.
     */
    private fun bindWorkouts() {
        // Cancelling any earlier collector keeps a single job writing into workouts.
        getWorkoutsJob?.cancel()
        getWorkoutsJob = workoutRepo.getWorkoutsFlow().onEach { updatedList ->
            if (updatedList != workouts.toList()) {
                workouts.clear()
                workouts.addAll(updatedList)
                Log.d("WORKOUTSJOB", "REPLACED LIST")
            } else Log.d("WORKOUTSJOB", "NO NEED TO REPLACE LIST")
        }.launchIn(viewModelScope)
    }

    fun getCyclesByWorkoutFlow(wId: UUID): Flow<List<Cycle>> {
        return workoutRepo.getCyclesByWorkoutFlow(wId)
    }

    private fun nextWorkoutPostfix(): String {
        val nextNumber = workouts.size + 1
        // Pads to two digits below ten: 4 workouts give 05, 9 give 10, 12 give 13.
        return if (nextNumber < 10) "0" + nextNumber.toString() else nextNumber.toString()
    }

}
