/*
 * Drives the cycle editor through MainActivity on the seeded example set, retyping the title and
 * turning three settings with their Android pickers, then checks the folded card labels, the start
 * sound's preview, what Room stored and what the workout editor shows after going back.
 */
package at.solmebex.bigtimer.ui.root.editworkout.editcycle

import android.os.Looper
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import at.solmebex.bigtimer.R
import at.solmebex.bigtimer.ui.root.MainActivity
import at.solmebex.bigtimer.ui.root.editworkout.openWorkoutEditor
import at.solmebex.bigtimer.ui.root.editworkout.pick
import at.solmebex.bigtimer.ui.root.editworkout.pickers
import at.solmebex.bigtimer.ui.root.editworkout.storedWorkout
import at.solmebex.bigtimer.ui.root.editworkout.string
import at.solmebex.bigtimer.ui.root.editworkout.tapSetting
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

@OptIn(ExperimentalAnimationApi::class)
@RunWith(AndroidJUnit4::class)
class EditCycleTest {

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /** Expands the setting titled [titleId], turns its first picker to [value], and folds it again. */
    private fun set(titleId: Int, value: Int) {
        // The second tap folds the card again so its picker leaves the screen and first() in the
        // next call finds the next setting's picker.
        compose.tapSetting(titleId)
        compose.pick(compose.pickers().first(), value)
        compose.tapSetting(titleId)
    }

    @Test
    fun changedTitleWorkRoundsAndSoundAreSavedAndShownInTheWorkoutEditor() {
        var previewed = false
        // Every MediaPlayer gets a 100 ms clip with an event 1 ms in, so previewed turns true only
        // once a player has started and the looper has passed that millisecond.
        ShadowMediaPlayer.setMediaInfoProvider {
            ShadowMediaPlayer.MediaInfo(100, 0).apply { scheduleEventAtOffset(1) { _, _ -> previewed = true } }
        }
        compose.openWorkoutEditor(R.string.example_set, cycles = 1)
        compose.onNodeWithText(compose.string(R.string.example_cycle)).performClick()
        compose.waitForIdle()
        compose.onNodeWithText(compose.string(R.string.example_cycle)).performTextReplacement("Hill sprint")
        set(R.string.cycle_setting_workout, 1)
        set(R.string.cycle_setting_repeats, 5)
        set(R.string.cycle_setting_startSound, 2)
        // Picker position 1 for work is shown as 1:15 and stored as 75 seconds below; repeats and
        // start sound keep their positions, 5 rounds and sound id 2.
        compose.onNodeWithText("1:15 ${compose.string(R.string.minute_short)}").assertExists()
        compose.onNodeWithText("5 ${compose.string(R.string.cycle_setting_repeats)}").assertExists()
        compose.onNodeWithText("Tick").assertExists()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        assertTrue("the picked sound is previewed", previewed)

        // Room saves asynchronously, so the stored cycle is polled until all four edits have
        // arrived.
        compose.waitUntil(5_000) {
            compose.storedWorkout(compose.string(R.string.example_set))!!.cycles.single()
                .let { it.name == "Hill sprint" && it.workoutDuration == 75 && it.rounds == 5 && it.startSoundId == 2 }
        }
        compose.onNodeWithContentDescription("Navigate back").performClick()
        compose.onNodeWithText("Hill sprint").assertExists()
        // 5 s warm-up + 5 rounds of 75 s + 4 breaks of 8 s = 6:52
        compose.onNodeWithText(compose.string(R.string.minutes, "7")).assertExists()
    }
}
