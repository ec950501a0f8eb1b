/*
 * Tests the workout view model's timing rules without the screen: a view model is built through
 * the activity's own factory, paused, and moved second by second with onNextSecond, and its info
 * state is rendered into one line per second to compare with an expected sequence. Sound and
 * vibration are seen through Robolectric's media player and vibrator shadows, and the last test
 * drives the activity lifecycle on the real timer.
 */
package at.solmebex.bigtimer.ui.root.workout

import android.os.Looper
import android.os.VibratorManager
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.test.ext.junit.runners.AndroidJUnit4
import at.solmebex.bigtimer.R
import at.solmebex.bigtimer.data.dto.Cycle
import at.solmebex.bigtimer.data.dto.Workout
import at.solmebex.bigtimer.ui.root.MainActivity
import at.solmebex.bigtimer.ui.root.editworkout.app
import at.solmebex.bigtimer.ui.root.editworkout.string
import at.solmebex.bigtimer.ui.theme.CycleColor
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

@OptIn(ExperimentalAnimationApi::class)
@RunWith(AndroidJUnit4::class)
class WorkoutTimerRulesTest {

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * A getter, because compose.app reads the rule's activity, which does not exist yet when the
     * test class is constructed.
     */
    private val app get() = compose.app

    /** Waits for background work whose results are posted to the main looper. */
    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(10_000) { compose.waitForIdle(); condition() }

    /** Stores the workout and builds its view model through the app's Hilt factory, as hiltViewModel() does. */
    private fun timerFor(workout: Workout, vararg cycles: Cycle): WorkoutViewmodel {
        compose.store(workout, *cycles)
        // store saves asynchronously; the view model is built only once the manager's copy holds
        // every cycle, so it starts from the full workout.
        waitFor { app.workoutManager.getWorkout(workout.id)?.cycles?.size == cycles.size }
        val activity = compose.activity
        // The bundle under DEFAULT_ARGS_KEY is what the factory turns into the view model's
        // SavedStateHandle, carrying param_workoutId.
        val extras = MutableCreationExtras(activity.defaultViewModelCreationExtras).apply {
            set(DEFAULT_ARGS_KEY, bundleOf(WorkoutViewmodel.param_workoutId to workout.id.toString()))
        }
        // Keying by workout id gives each workout its own instance in the activity's store instead
        // of reusing one made earlier.
        return ViewModelProvider(activity.viewModelStore, activity.defaultViewModelProviderFactory, extras)[workout.id.toString(), WorkoutViewmodel::class.java]
    }

    /** A paused timer, moved second by second by the test through onNextSecond. */
    private fun pausedTimerFor(workout: Workout, vararg cycles: Cycle) = timerFor(workout, *cycles).apply { togglePlayPauseWorkout() }

    /** Bar colours by phase; cycles A and B get colour codes 0 and 1. */
    private val colours = mapOf(CycleColor.warmupColor to "warm-up", CycleColor.breakColor to "break", CycleColor.calmDownColor to "calm",
        CycleColor.getCycleColor(0) to "A", CycleColor.getCycleColor(1) to "B")

    /** What the screen shows: phase texts, cycle count, remaining seconds, bar colour and direction. */
    private fun WorkoutViewmodel.line() = with(infoState) {
        "$cycleName|$roundInfo|${currentCycleIndex + 1}/$totalCycles|${timeState.remainingTime}|${colours[designState.color]} ${designState.direction}"
    }

    @Test
    fun phasesRunWarmupWorkAndBreakForEveryRoundOfEveryCycleThenCalmDown() {
        val workout = Workout.newWorkout("Two cycles")
        val a = cycle(workout, "A", warmup = 2, work = 3, rounds = 2, rest = 2).apply { colorCode = 0 }
        val b = cycle(workout, "B", warmup = 0, work = 2, rounds = 2, rest = 0).apply { colorCode = 1; orderNumber = 1 }
        val vm = pausedTimerFor(workout, a, b)

        // The first line is the paused start, then one line after each of 19 seconds.
        val lines = listOf(vm.line()) + List(19) { vm.onNextSecond(); vm.line() }

        val warm = compose.string(R.string.cycle_phase_warmup)
        val rest = compose.string(R.string.cycle_phase_break)
        val oneMore = compose.string(R.string.next_phase_repeat)
        val toB = compose.string(R.string.next_phase_upcoming_cycle, "B")
        val last = compose.string(R.string.next_phase_last)
        val done = compose.string(R.string.next_phase_done)
        // Trace: A warms up 2 s, works 3 s, rests 2 s and works 3 s again with no break after its
        // last round; B has no warm-up or rest, so its two 2 s rounds follow directly; calm-down
        // counts 5 to 1, and the 20th line shows calm at 5 once finished.
        assertEquals(listOf(
            "$warm|A|1/2|2|warm-up Up", "$warm|A|1/2|1|warm-up Up",
            "A|$oneMore|1/2|3|A Down", "A|$oneMore|1/2|2|A Down", "A|$oneMore|1/2|1|A Down",
            "$rest|A|1/2|2|break Up", "$rest|A|1/2|1|break Up",
            "A|$toB|1/2|3|A Down", "A|$toB|1/2|2|A Down", "A|$toB|1/2|1|A Down",
            "B|$oneMore|2/2|2|B Down", "B|$oneMore|2/2|1|B Down",
            "B|$last|2/2|2|B Down", "B|$last|2/2|1|B Down",
            "$done||2/2|5|calm Down", "$done||2/2|4|calm Down", "$done||2/2|3|calm Down", "$done||2/2|2|calm Down",
            "$done||2/2|1|calm Down", "$done||2/2|5|calm Down",
        ), lines)
        // Reaching the end of calm-down finishes the workout and leaves it paused.
        assertTrue(vm.workoutFinished)
        assertTrue(vm.workoutPaused)
    }

    @Test
    fun resetRestartsThePhaseAndNextJumpsToTheFollowingPhaseUntilFinished() {
        val workout = Workout.newWorkout("Skipping")
        val vm = pausedTimerFor(workout, cycle(workout, "A", warmup = 5, work = 6, rounds = 2, rest = 4).apply { colorCode = 0 })
        val lines = mutableListOf<String>()

        repeat(3) { vm.onNextSecond() }
        // Three seconds into warm-up the reset restores its full 5 seconds.
        vm.resetCycleState()
        lines += vm.line()
        vm.nextCycleState()
        repeat(2) { vm.onNextSecond() }
        lines += vm.line()
        // Two seconds into work showed 4; reset restores 6, then three skips go to break, last
        // work and calm-down.
        vm.resetCycleState()
        lines += vm.line()
        repeat(3) { vm.nextCycleState(); lines += vm.line() }

        val oneMore = compose.string(R.string.next_phase_repeat)
        assertEquals(listOf(
            "${compose.string(R.string.cycle_phase_warmup)}|A|1/1|5|warm-up Up",
            "A|$oneMore|1/1|4|A Down",
            "A|$oneMore|1/1|6|A Down",
            "${compose.string(R.string.cycle_phase_break)}|A|1/1|4|break Up",
            "A|${compose.string(R.string.next_phase_last)}|1/1|6|A Down",
            "${compose.string(R.string.next_phase_done)}||1/1|5|calm Down",
        ), lines)
        // Skipping into calm-down is not finishing; only one more skip ends the workout.
        assertFalse(vm.workoutFinished)
        vm.nextCycleState()
        assertTrue(vm.workoutFinished)
    }

    @Test
    fun playPauseStopsAndRestartsTheSecondTimer() {
        val workout = Workout.newWorkout("Pausing")
        // Left running, so these waits take real seconds.
        val vm = timerFor(workout, cycle(workout, "A", warmup = 30, work = 30, rounds = 1, rest = 0))
        assertFalse(vm.workoutPaused)
        waitFor { vm.timeState.elapsedTime == 1 }

        vm.togglePlayPauseWorkout()
        // Idling after the pause lets any tick already posted land before pausedAt is read.
        compose.waitForIdle()
        val pausedAt = vm.timeState.elapsedTime
        Thread.sleep(1_500)
        compose.waitForIdle()
        assertTrue(vm.workoutPaused)
        assertEquals(pausedAt, vm.timeState.elapsedTime)

        vm.togglePlayPauseWorkout()
        assertFalse(vm.workoutPaused)
        waitFor { vm.timeState.elapsedTime == pausedAt + 1 }
    }

    /** The app's four sound players, made by SoundManager in this order, on a device that can load every sound. */
    private fun soundPlayers(): List<ShadowMediaPlayer> {
        val players = mutableListOf<ShadowMediaPlayer>()
        // Every player gets a 100 ms clip, so each sound can load, and the create listener
        // collects players as they are made; this must happen before the view model exists.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        ShadowMediaPlayer.setCreateListener { _, player -> players += player }
        return players
    }

    /** What the coming second makes heard and felt; the second then passes, so sound and vibration end. */
    private fun WorkoutViewmodel.nextSecondEvents(players: List<ShadowMediaPlayer>): List<String> {
        onNextSecond()
        // VibratorManager exists from API 31, so this check needs Robolectric running at that SDK
        // level or above.
        val vibrator = shadowOf(app.getSystemService(VibratorManager::class.java)!!.defaultVibrator)
        // A sound counts only if its player is in STARTED right after the second.
        val events = listOf("tick", "cycle", "break", "finish").filterIndexed { i, _ -> players[i].state == ShadowMediaPlayer.State.STARTED } +
            listOf("vibration").filter { vibrator.isVibrating }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return events
    }

    @Test
    fun countdownTicksOnlyInTheLastSecondsSetInThePreferences() {
        val players = soundPlayers()
        val workout = Workout.newWorkout("Ticking")
        val vm = pausedTimerFor(workout, cycle(workout, "A", warmup = 0, work = 6, rounds = 1, rest = 0))
        // The tick sound is loaded once the preferences have reloaded.
        waitFor { players[0].state == ShadowMediaPlayer.State.PREPARED }
        // With 6 seconds of work counting down from 6, the five seconds leave 5, 4, 3, 2 and 1, so
        // ticks come only on the two that reach 2 and 1.
        app.preferences.countdownDuration = 2

        val ticked = List(5) { vm.nextSecondEvents(players) }

        assertEquals(listOf(listOf(), listOf(), listOf(), listOf("tick"), listOf("tick")), ticked)
    }

    @Test
    fun phaseChangesPlayTheCycleBreakAndFinishSoundsAndVibrateOnlyWhenVibrationsAreOn() {
        val players = soundPlayers()
        val workout = Workout.newWorkout("Sounding")
        // Warm-up 1, work 1, two rounds, rest 1: the seconds end warm-up, work, rest and the last
        // work, so cycle, break, cycle and finish sounds follow.
        val vm = pausedTimerFor(workout, cycle(workout, "A", warmup = 1, work = 1, rounds = 2, rest = 1).apply { startSoundId = 1 })
        // All four sounds are loaded once the preferences have reloaded.
        waitFor { players.size == 4 && players.all { it.state == ShadowMediaPlayer.State.PREPARED } }
        val events = List(3) { vm.nextSecondEvents(players) }
        // Turning vibrations off before the last second removes only the vibration; the finish
        // sound still plays.
        app.preferences.vibrationsEnabled = false
        val finalEvents = vm.nextSecondEvents(players)

        assertEquals(listOf(listOf("cycle", "vibration"), listOf("break", "vibration"), listOf("cycle", "vibration")), events)
        assertEquals(listOf("finish"), finalEvents)
    }

    @Test
    fun leavingTheAppPausesTheTimerOnlyWithBackgroundModeOff() {
        val workout = Workout.newWorkout("Long warm-up")
        compose.startFromList(workout, cycle(workout, "A", warmup = 30, work = 30, rounds = 1, rest = 0))
        waitFor { compose.shows("29") }
        val scenario = compose.activityRule.scenario

        // Background mode is on by default.
        scenario.moveToState(Lifecycle.State.CREATED)
        scenario.moveToState(Lifecycle.State.RESUMED)
        waitFor { compose.shows("27") }

        app.preferences.backgroundModeEnabled = false
        scenario.moveToState(Lifecycle.State.CREATED)
        scenario.moveToState(Lifecycle.State.RESUMED)
        // Exactly one of 0 to 30 is on screen, the paused remaining time, and it must not change
        // over 2 real seconds.
        val pausedAt = (0..30).map { "$it" }.filter(compose::shows)
        Thread.sleep(2_000)
        assertEquals(pausedAt, (0..30).map { "$it" }.filter(compose::shows))
        assertEquals(1, pausedAt.size)
    }
}
