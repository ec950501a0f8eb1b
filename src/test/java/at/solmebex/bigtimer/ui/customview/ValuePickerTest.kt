/*
 * Drives the number pickers of the example set's cycle editor through the editworkout test
 * helpers. It checks each picker's range, the text it shows, the summary shown on the setting, and
 * the value saved to the workout.
 */
package at.solmebex.bigtimer.ui.customview

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import at.solmebex.bigtimer.R
import at.solmebex.bigtimer.ui.root.MainActivity
import at.solmebex.bigtimer.ui.root.editworkout.openCycleEditor
import at.solmebex.bigtimer.ui.root.editworkout.pick
import at.solmebex.bigtimer.ui.root.editworkout.pickers
import at.solmebex.bigtimer.ui.root.editworkout.shownText
import at.solmebex.bigtimer.ui.root.editworkout.storedWorkout
import at.solmebex.bigtimer.ui.root.editworkout.string
import at.solmebex.bigtimer.ui.root.editworkout.tapSetting
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@OptIn(ExperimentalAnimationApi::class)
@RunWith(AndroidJUnit4::class)
class ValuePickerTest {

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Fails if no node shows exactly this text.
     */
    private fun shows(text: String) = compose.onNodeWithText(text).assertExists()

    @Test
    fun durationPickerOffersMinutesAndSecondsAndReportsTheirSum() {
        // The warmup setting opens two pickers, minutes from 0 to 90 and seconds from 0 to 59,
        // starting at 0 min 5 s.
        compose.openCycleEditor()
        compose.tapSetting(R.string.cycle_setting_warumup)
        val (minutes, seconds) = compose.pickers()
        assertEquals(listOf(0, 90, 0, 59), listOf(minutes.minValue, minutes.maxValue, seconds.minValue, seconds.maxValue))
        val min = compose.string(R.string.minute_short)
        assertEquals(listOf("0 $min", "5 s"), listOf(minutes.shownText, seconds.shownText))
        shows(compose.string(R.string.seconds, "5"))

        // One minute plus the 5 s already set is shown as 1:05 with the short minute label.
        compose.pick(minutes, 1)
        shows("1:05 $min")
        // A whole minute with 0 s is shown as the R.string.minute text instead of 1:00.
        compose.pick(seconds, 0)
        shows(compose.string(R.string.minute))
        compose.pick(minutes, 2)
        compose.pick(seconds, 10)
        shows("2:10 $min")
        assertEquals("10 s", seconds.shownText)
        // Saving runs asynchronously, so the test waits until the stored warmup reaches 2 × 60 +
        // 10 = 130 seconds.
        compose.waitUntil(5_000) {
            compose.storedWorkout(compose.string(R.string.example_set))!!.cycles.single().warmupDuration == 130
        }
    }

    @Test
    fun roundsAndSoundPickersOfferTheirRangesAndNameTheirValues() {
        compose.openCycleEditor()
        // The rounds picker runs from 1 to 100 and starts at 3, shown with the plural label.
        compose.tapSetting(R.string.cycle_setting_repeats)
        val rounds = compose.pickers().single()
        val round = compose.string(R.string.cycle_setting_repeat)
        val roundsText = compose.string(R.string.cycle_setting_repeats)
        assertEquals(listOf(1, 100, "3 $roundsText"), listOf(rounds.minValue, rounds.maxValue, rounds.shownText))
        // A value of 1 switches the label to the singular form, both in the picker and on the
        // setting.
        compose.pick(rounds, 1)
        assertEquals("1 $round", rounds.shownText)
        shows("1 $round")
        // The rounds setting is tapped again before the sound setting, because the next
        // pickers().single() expects exactly one picker.
        compose.tapSetting(R.string.cycle_setting_repeats)

        compose.tapSetting(R.string.cycle_setting_startSound)
        val sounds = compose.pickers().single()
        // The sound picker starts at 0 and its current value shows "Whistle".
        assertEquals(listOf(0, "Whistle"), listOf(sounds.minValue, sounds.shownText))
        compose.pick(sounds, sounds.maxValue)
        assertEquals("Skrr Skrr", sounds.shownText)
        // Value 0 is shown as the none text.
        compose.pick(sounds, 0)
        shows(compose.string(R.string.none))
        // Both changes must reach storage: rounds becomes 1 and the start sound id becomes 0.
        compose.waitUntil(5_000) {
            compose.storedWorkout(compose.string(R.string.example_set))!!.cycles.single().let { it.rounds == 1 && it.startSoundId == 0 }
        }
    }
}
