/*
 * Loads one cycle by the id string in the saved state, then its parent workout. The workout's
 * title and color are read once and stay fixed, while each cycle setting is Compose state. Every
 * update method returns when the cycle is missing or the value is unchanged, then sets the state,
 * changes the cycle object and saves the whole cycle. When the cycle is missing, every setting
 * stays at 0 or an empty title and every update does nothing; init logs which of the two lookups
 * failed.
 */
package at.solmebex.bigtimer.ui.root.editworkout.editcycle

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import at.solmebex.bigtimer.data.dto.Cycle
import at.solmebex.bigtimer.data.dto.WorkoutWithCycle
import at.solmebex.bigtimer.data.repository.WorkoutManager
import at.solmebex.bigtimer.general.manager.Logger
import at.solmebex.bigtimer.general.manager.SoundManager
import at.solmebex.bigtimer.ui.theme.WorkoutColor
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject

@HiltViewModel
class EditCycleViewmodel @Inject constructor(
    private val workoutManager: WorkoutManager,
    private val soundManager: SoundManager,
    savedStateHandle: SavedStateHandle
) : ViewModel()
{
    val allSounds = soundManager.allSounds

    /**
     * A malformed id string makes UUID.fromString throw during construction.
     */
    val cycle: Cycle? = savedStateHandle.get<String>(param_cycleId)
        ?.let { cycleId ->
            val id = UUID.fromString(cycleId)
            workoutManager.getCycle(withId = id)
        }

    /**
     * Null when the cycle is missing or the manager finds no workout for its workoutId.
     */
    private val workout: WorkoutWithCycle? = cycle?.let { foundCycle ->
        workoutManager.getWorkout(withId = foundCycle.workoutId)
    }

    /**
     * Plain values computed once at construction, not observable state.
     */
    val workoutTitle = workout?.workout?.name ?: ""

    val workoutColor = WorkoutColor.getWorkoutColor(workout?.workout?.colorCode ?: 0)

    var cycleTitle: String by mutableStateOf(cycle?.name ?: "")
        private set

    var workoutDuration: Int by mutableStateOf(cycle?.workoutDuration ?: 0)
        private set

    var breakDuration: Int by mutableStateOf(cycle?.breakDuration ?: 0)
        private set

    var warmupDuration: Int by mutableStateOf(cycle?.warmupDuration ?: 0)
        private set

    var rounds: Int by mutableStateOf(cycle?.rounds ?: 0)
        private set

    var startSoundId: Int by mutableStateOf(cycle?.startSoundId ?: 0)
        private set

    var colorCode: Int by mutableStateOf(cycle?.colorCode ?: 0)
        private set

    fun updateTitle(to: String)
    {
        cycle ?: return

        // Sending the same value again skips the save, as every update method does.
        if (cycleTitle == to) return

        cycleTitle = to
        cycle.name = to
        workoutManager.saveCycle(cycle)
    }

    fun updateWorkoutDuration(to: Int)
    {
        cycle ?: return

        if (workoutDuration == to) return

        workoutDuration = to
        cycle.workoutDuration = to
        workoutManager.saveCycle(cycle)
    }

    fun updateBreakDuration(to: Int)
    {
        cycle ?: return

        if (breakDuration == to) return

        breakDuration = to
        cycle.breakDuration = to
        workoutManager.saveCycle(cycle)
    }

    fun updateWarmupDuration(to: Int)
    {
        cycle ?: return

        if (warmupDuration == to) return

        warmupDuration = to
        cycle.warmupDuration = to
        workoutManager.saveCycle(cycle)
    }

    fun updateRounds(to: Int)
    {
        cycle ?: return

        if (rounds == to) return

        rounds = to
        cycle.rounds = to
        workoutManager.saveCycle(cycle)
    }

    /**
     * The settings change even when playSoundPreview is false; only the sound manager calls are
     * skipped.
     */
    fun updateStartSoundId(to: Int, playSoundPreview: Boolean = true)
    {
        cycle ?: return

        if (startSoundId == to) return

        if (playSoundPreview)
        {
            // Sets the volume to 1f and passes the new id to the sound manager before the value is
            // stored.
            soundManager.setSoundVolume(1f)
            soundManager.setCycleStartedSound(to, true)
        }

        startSoundId = to
        cycle.startSoundId = to
        workoutManager.saveCycle(cycle)
    }

    fun updateColorCode(to: Int)
    {
        cycle ?: return

        if (colorCode == to) return

        colorCode = to
        cycle.colorCode = to
        workoutManager.saveCycle(cycle)
    }

    init
    {
        if (cycle == null)
            // The else-if logs the missing workout only when the cycle exists, since its workoutId
            // is needed for the message.
            Logger.logCycleNotFound(withId = savedStateHandle.get<String>(param_cycleId))
        else if (workout == null)
            Logger.logWorkoutForCycleNotFound(cycleId = savedStateHandle.get<String>(param_cycleId), workoutId = cycle.workoutId.toString())
    }

    companion object
    {
        // The key the cycle id string must be stored under in SavedStateHandle.
        const val param_cycleId: String = "cycleId"
    }
}
