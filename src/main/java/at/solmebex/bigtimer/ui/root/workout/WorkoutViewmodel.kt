/*
 * Runs an interval timer for one stored workout, found by the ID in the saved state. Each cycle
 * goes through an optional Warmup, then Work rounds with optional Rest between them, and the last
 * cycle ends in a five-second Calmdown. A java.util.Timer fires every second on its own thread,
 * and each tick is handed to viewModelScope to call onNextSecond. That call either advances the
 * elapsed time or calls nextCycleState, which moves the phase, the round and, through nextCycle,
 * the cycle, and plays sounds and vibrates. The private setters keep the Compose state fields
 * (timeState, infoState, designState) in step with the private counters, so those counters should
 * only be changed through them.
 */
package at.solmebex.bigtimer.ui.root.workout

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import at.solmebex.bigtimer.R
import at.solmebex.bigtimer.data.dto.Cycle
import at.solmebex.bigtimer.data.dto.WorkoutWithCycle
import at.solmebex.bigtimer.data.repository.WorkoutManager
import at.solmebex.bigtimer.general.manager.Logger
import at.solmebex.bigtimer.general.manager.PreferenceManager
import at.solmebex.bigtimer.general.manager.SoundManager
import at.solmebex.bigtimer.general.manager.UserProperties
import at.solmebex.bigtimer.ui.theme.CycleColor
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class WorkoutViewmodel @Inject constructor(application: Application, workoutManager: WorkoutManager, private val soundManager: SoundManager, private val preferenceManager: PreferenceManager, savedStateHandle: SavedStateHandle) : AndroidViewModel(application) {

    /**
     * Evaluated on every call, so each use fetches the application context fresh from the
     * AndroidViewModel.
     */
    private val context: () -> Context = {
        getApplication<Application>().applicationContext
    }

    /**
     * Starts true, is set false only by resumeWorkout and true by pauseWorkout, so it tracks
     * whether a Timer is scheduled.
     */
    var workoutPaused by mutableStateOf(true)
    var workoutFinished by mutableStateOf(false)
    /**
     * Holds the elapsed seconds and the goal seconds of the current phase, and is rebuilt only by
     * setElapsedTime.
     */
    var timeState: TimerTimeState by mutableStateOf(TimerTimeState(0, 0))
    var designState: TimerDesignState by mutableStateOf(TimerDesignState(Color.Red, TimerDirection.Down))
    var infoState: TimerInfoState by mutableStateOf(TimerInfoState("", "", 0, 0))
    /**
     * The private setter means the UI changes volume only through updateTimerVolume; the
     * preference reload in init also sets it.
     */
    var timerVolume: Float by mutableStateOf(1F)
        private set

    /**
     * Resolved once at construction and null when the argument is absent or the manager finds no
     * workout; every method then treats null as nothing to run.
     */
    val workout: WorkoutWithCycle? = savedStateHandle.get<String>(param_workoutId)?.let { UUID.fromString(it) }?.let { workoutManager.getWorkout(it) }

    private var cycleState: CycleState = CycleState.Warmup
    private var currentCycleIndex: Int = 0 // Index of the current active cycle
    private var currentRound: Int = 0 // Round number of the current cycle
    /**
     * Counts up from 0 to one less than the phase goal, because onNextSecond switches phase
     * instead of reaching the goal.
     */
    private var elapsedTime: Int = 0 // elapsed time in the current state of the round
    /**
     * Non-null exactly while ticking; resumeWorkout uses this as its guard against a second timer.
     */
    private var timer: Timer? = null

    init {
        preferenceManager.reloadPreferences {
            soundManager.setTickSound(preferenceManager.tickSoundId)
            soundManager.setBreakSound(preferenceManager.breakStartSoundId)
            soundManager.setFinishSound(preferenceManager.finishedSoundId)
            soundManager.setSoundVolume(preferenceManager.volume)
            timerVolume = preferenceManager.volume
        }

        // With no workout the timer is never started, so all state keeps its defaults.
        if (workout == null) {
            Logger.logWorkoutNotFound(savedStateHandle.get<String>(param_workoutId), Logger.Source.Workout)
        } else {
            // Passing true starts ticking at once, so the screen opens running rather than paused.
            restartWorkout(true)
            Logger.startedWorkout()
            UserProperties.startedWorkout()
        }
    }

    private fun setCurrentCycleIndex(currentCycleIndex: Int) {
        this.currentCycleIndex = currentCycleIndex
        infoState = infoState.copy(currentCycleIndex = currentCycleIndex)
    }

    /**
     * Returns null past the last cycle, which callers use to stop doing anything.
     */
    private fun getCurrentCycle(): Cycle? {
        return if (workout == null || currentCycleIndex >= workout.cycles.size) null else workout.cycles[currentCycleIndex]
    }

    private fun setCycleState(cycleState: CycleState) {
        this.cycleState = cycleState
        updateCycleInfo()
    }

    private fun setCurrentRound(currentRound: Int) {
        this.currentRound = currentRound
        updateCycleInfo()
    }

    /**
     * The goal comes from the current cycleState, so this must run after the phase is changed, as
     * nextCycleState and restartWorkout both do.
     */
    private fun setElapsedTime(elapsedTime: Int) {
        this.elapsedTime = elapsedTime
        timeState = TimerTimeState(elapsedTime, getGoalTime())
    }

    private fun getGoalTime(): Int {
        val cycle = getCurrentCycle() ?: return 0
        return when (cycleState) {
            CycleState.Warmup -> cycle.warmupDuration
            CycleState.Work -> cycle.workoutDuration
            CycleState.Rest -> cycle.breakDuration
            // Calmdown has no duration in the cycle and always lasts a fixed 5 seconds.
            CycleState.Calmdown -> 5
        }
    }

    fun updateTimerVolume(toVolume: Float) {
        timerVolume = toVolume
        soundManager.setSoundVolume(toVolume)
        // Applies the volume to playback now and stores it in the preferences as well.
        preferenceManager.volume = toVolume
    }

    /**
     * Example: with goal 30 and elapsed 28, the tick sets 29 and, with a countdown of 3 or more,
     * plays a tick for the 1 second left; the next tick sees 29 + 1 >= 30 and changes phase
     * instead. A goal of 0 changes phase on the first tick.
     */
    fun onNextSecond() {
        val maxTime = getGoalTime()

        if (elapsedTime + 1 >= maxTime) {
            // This is done because when we call next cycle state, we play the next cycle started sound, so the last second (boep) should not be played
            nextCycleState()
        } else {
            setElapsedTime(elapsedTime + 1)

            // Read after the increment, so it counts the seconds still to go in the phase.
            val secondsLeft = maxTime - elapsedTime
            if (secondsLeft <= preferenceManager.countdownDuration) {
                soundManager.playTick()
            }
        }
    }

    /**
     * Restarts only the current phase's clock; phase, round and cycle stay as they are.
     */
    fun resetCycleState() {
        setElapsedTime(0)
    }

    fun nextCycleState() {
        // With no current cycle nothing changes, not even the elapsed time.
        val cycle = getCurrentCycle() ?: return

        when (cycleState) {
            CycleState.Warmup -> {
                setCycleState(CycleState.Work)
                soundManager.playCycleStartedSound()
            }

            CycleState.Work -> {
                // The round is counted when its Work ends, so currentRound is the number of
                // finished rounds. Example: with rounds 3, the third Work end gives 3 >= 3 and
                // moves to the next cycle.
                setCurrentRound(currentRound + 1)

                if (currentRound >= cycle.rounds) {
                    nextCycle()
                } else if (cycle.breakDuration > 0) {
                    setCycleState(CycleState.Rest)
                    soundManager.playBreakStartedSound()
                } else {
                    soundManager.playCycleStartedSound()
                }
            }

            CycleState.Rest -> {
                setCycleState(CycleState.Work)
                soundManager.playCycleStartedSound()
            }

            CycleState.Calmdown -> {
                // Ends the run when the Calmdown's 5 seconds are over; the timer stops and is not
                // restarted here.
                workoutFinished = true
                pauseWorkout()
            }
        }

        // Runs after every branch, including a cycle change, so each new phase starts at 0 with
        // the new goal.
        setElapsedTime(0)

        if (preferenceManager.vibrationsEnabled) {
            // Android 12 (API 31, S) and later obtain the vibrator through VibratorManager; older
            // versions use the deprecated service.
            val vibrator: Vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                (context().getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
            } else {
                @Suppress("DEPRECATION")
                context().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }

            // Use VibrationEffect on API level 26+ or the deprecated method for older versions
            vibrator.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The vibration lasts 500 milliseconds at the device's default strength.
                    it.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    @Suppress("DEPRECATION")
                    it.vibrate(500)
                }
            }
        }
    }

    /**
     * The only caller uses the default, so sounds always play on cycle changes.
     */
    private fun nextCycle(playsSounds: Boolean = true) {
        if (workout == null) return

        // Check if next cycle is out of range
        if (currentCycleIndex + 1 >= workout.cycles.size) {
            soundManager.playWorkoutFinishedSound()
            Logger.finishedWorkout(workout.duration())
            UserProperties.finishedWorkout()

            // Finish timer
            setCycleState(CycleState.Calmdown)
            return
        }

        // The index is set before the round reset, so the info that setCurrentRound refreshes
        // describes the new cycle.
        setCurrentCycleIndex(currentCycleIndex + 1)
        setCurrentRound(0)

        val cycle = this.getCurrentCycle() ?: return // cannot change cycle when there is none

        if (cycle.warmupDuration > 0) {
            setCycleState(CycleState.Warmup)
            soundManager.setCycleStartedSound(cycle.startSoundId, false)

            if (playsSounds) {
                // A cycle that starts with warmup announces it with the break sound.
                soundManager.playBreakStartedSound()
            }
        } else {
            setCycleState(CycleState.Work)
            soundManager.setCycleStartedSound(cycle.startSoundId, playsSounds)
        }
    }

    private fun restartWorkout(thenStart: Boolean = true) {
        setCurrentCycleIndex(0)
        workoutFinished = false

        // An empty cycle list leaves the timer unstarted.
        val cycle = getCurrentCycle() ?: return

        if (cycle.warmupDuration > 0) {
            setCycleState(CycleState.Warmup)
            soundManager.setCycleStartedSound(cycle.startSoundId, false)
        } else {
            setCycleState(CycleState.Work)
            soundManager.setCycleStartedSound(cycle.startSoundId, true)
        }
        setElapsedTime(0)
        // Lets the UI show progress as currentCycleIndex out of this total.
        infoState = infoState.copy(totalCycles = workout?.cycles?.size ?: 0)

        if (thenStart) {
            resumeWorkout()
        }
    }

    private fun pauseWorkout() {
        workoutPaused = true
        // A cancelled java.util.Timer cannot be scheduled again, so it is dropped and
        // resumeWorkout builds a new one.
        this.timer?.cancel()
        this.timer?.purge()
        this.timer = null
    }

    private fun resumeWorkout() {
        if (this.timer != null) {
            return
        }

        // Initialize timer
        this.timer = Timer()

        // Start timer
        val timertask = object : TimerTask() {
            override fun run() {
                // Ticks arrive on the Timer thread; launching in viewModelScope runs onNextSecond
                // on the main thread, where Compose state is changed.
                viewModelScope.launch { // Because the Timer runs in a separate thread
                    onNextSecond()
                }
            }
        }
        workoutPaused = false
        // The first tick is one second after resuming, and fixed-rate scheduling keeps the period
        // from drifting over time.
        this.timer?.scheduleAtFixedRate(timertask, 1000, 1000) // Start after 1 second
    }

    override fun onCleared() {
        // Stops the timer so no ticks run after the view model is cleared.
        pauseWorkout()
    }

    fun togglePlayPauseWorkout() {
        if (workoutPaused) resumeWorkout()
        else pauseWorkout()
    }

    private fun updateCycleInfo() {
        val cycle = getCurrentCycle()
        // With no current cycle the round count is 0, so any Work labels treat the round as the
        // last.
        val roundCount = cycle?.rounds ?: 0

        when (this.cycleState) {
            CycleState.Warmup -> {
                infoState = infoState.copy(
                    cycleName = context().getString(R.string.cycle_phase_warmup), roundInfo = getCurrentCycle()?.name ?: ""
                )
                designState = TimerDesignState(color = CycleColor.warmupColor, direction = TimerDirection.Up)
            }

            CycleState.Work -> {
                // A null cycle here leaves the previous info and design unchanged.
                if (cycle == null) return

                designState = TimerDesignState(color = CycleColor.getCycleColor(cycle.colorCode), direction = TimerDirection.Down)

                // The Work phase reuses roundInfo to show what comes next. Example: with
                // rounds 4, round index 0 shows 3 repeats, index 2 shows one repeat, and index 3
                // shows the next cycle or the end.
                val nextPhaseInfo = if (currentRound + 1 >= roundCount) {
                    // This is the last round
                    if ((workout?.cycles?.size ?: 0) <= currentCycleIndex + 1) {
                        context().getString(R.string.next_phase_last)
                    } else {
                        // Names the cycle at the next index, which the check above has shown to
                        // exist.
                        context().getString(R.string.next_phase_upcoming_cycle, workout?.cycles?.get(currentCycleIndex + 1)?.name)
                    }
                } else if (currentRound + 2 == roundCount) {
                    // This is the second to last round
                    context().getString(R.string.next_phase_repeat)
                } else {
                    // This is not the last nor the second to last round
                    context().getString(R.string.next_phase_repeats, (roundCount - currentRound - 1).toString())
                }

                infoState = infoState.copy(
                    cycleName = cycle.name, roundInfo = nextPhaseInfo
                )
            }

            CycleState.Rest -> {
                infoState = infoState.copy(
                    cycleName = context().getString(R.string.cycle_phase_break), roundInfo = getCurrentCycle()?.name ?: ""
                )
                designState = TimerDesignState(color = CycleColor.breakColor, direction = TimerDirection.Up)
            }

            CycleState.Calmdown -> {
                infoState = infoState.copy(
                    cycleName = context().getString(R.string.next_phase_done), roundInfo = ""
                )
                designState = TimerDesignState(color = CycleColor.calmDownColor, direction = TimerDirection.Down)
            }
        }
    }

    fun onApplicationMovedToBackground() {
        // Only pause if background mode is not enabled
        if (!preferenceManager.backgroundModeEnabled) {
            // With background mode enabled the timer keeps ticking while the app is in the
            // background.
            pauseWorkout()
        }
    }


    companion object {
        /**
         * Key under which the workout ID string is read from the SavedStateHandle, both for
         * loading and for the not-found log.
         */
        const val param_workoutId = "workoutId"
    }
}
