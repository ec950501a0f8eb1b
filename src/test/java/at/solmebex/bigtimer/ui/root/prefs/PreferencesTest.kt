/*
 * Checks the settings screen against the DataStore file: settings are changed by turning pickers,
 * the file on disk is read directly, and a second MainActivity is launched to see the stored
 * values shown again. Activities are launched by hand through ActivityScenario, since one test
 * must close and relaunch its own.
 */
package at.solmebex.bigtimer.ui.root.prefs

import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.core.view.children
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesSerializer
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import at.solmebex.bigtimer.BigTimer
import at.solmebex.bigtimer.R
import at.solmebex.bigtimer.general.manager.PreferenceManager.Companion.prefkey_backgroundmode
import at.solmebex.bigtimer.general.manager.PreferenceManager.Companion.prefkey_breaksound
import at.solmebex.bigtimer.general.manager.PreferenceManager.Companion.prefkey_countdown
import at.solmebex.bigtimer.general.manager.PreferenceManager.Companion.prefkey_finishedsound
import at.solmebex.bigtimer.general.manager.PreferenceManager.Companion.prefkey_ticksound
import at.solmebex.bigtimer.general.manager.PreferenceManager.Companion.prefkey_vibrations
import at.solmebex.bigtimer.general.manager.PreferenceManager.Companion.prefkey_volume
import at.solmebex.bigtimer.ui.root.MainActivity
import kotlinx.coroutines.runBlocking
import okio.buffer
import okio.source
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@OptIn(ExperimentalAnimationApi::class)
@RunWith(AndroidJUnit4::class)
class PreferencesTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<BigTimer>()

    @Test
    fun changedSettingsAreStoredAndShownAfterARestart() {
        val first = ActivityScenario.launch(MainActivity::class.java)
        openSettings()
        // The countdown and the sounds are stored as the picked positions, while position 1 of
        // each on/off setting is stored as false, as the list below expects.
        choose(first, R.string.setting_supports_background, 1) // "Off"
        choose(first, R.string.setting_tick_seconds, 7)
        choose(first, R.string.setting_vibrations, 1)
        choose(first, R.string.setting_sound_tick, 1)
        choose(first, R.string.setting_sound_break, 2)
        choose(first, R.string.setting_sound_workoutFinished, 5)

        // Only the last choice's key is awaited; the earlier keys are read once it has arrived.
        waitFor { stored()[prefkey_finishedsound] == 5 }
        val keys = listOf(prefkey_backgroundmode, prefkey_countdown, prefkey_vibrations,
            prefkey_ticksound, prefkey_breaksound, prefkey_finishedsound)
        assertEquals(listOf(false, 7, false, 1, 2, 5), keys.map { stored()[it] })

        first.close()
        // The new activity can only know the choices from disk, so two Off labels, for background
        // mode and vibrations, and 7 seconds show they survived.
        ActivityScenario.launch(MainActivity::class.java).use {
            openSettings()
            compose.onAllNodesWithText(app.getString(R.string.off)).assertCountEquals(2)
            compose.onNodeWithText(app.getString(R.string.seconds, 7)).assertExists()
            for (name in listOf("Whistle", "Tick", "Bell")) compose.onNodeWithText(name).assertExists()
        }
    }

    @Test
    fun aFirstStartShowsAndStoresTheDefaults() {
        ActivityScenario.launch(MainActivity::class.java).use {
            openSettings()
            compose.onAllNodesWithText(app.getString(R.string.on)).assertCountEquals(2)
            compose.onNodeWithText(app.getString(R.string.seconds, 3)).assertExists()
            for (name in listOf("Clock Tick", "Pluck Roll", "Pluck")) compose.onNodeWithText(name).assertExists()

            // The defaults are written to disk too; once the vibrations key appears the file is
            // read, expecting volume 1, both switches on, a 3 second countdown and sounds 26, 4
            // and 3.
            waitFor { stored()[prefkey_vibrations] != null }
            val keys = listOf(prefkey_volume, prefkey_backgroundmode, prefkey_countdown,
                prefkey_vibrations, prefkey_ticksound, prefkey_breaksound, prefkey_finishedsound)
            assertEquals(listOf(1f, true, 3, true, 26, 4, 3), keys.map { stored()[it] })
        }
    }

    private fun openSettings() {
        compose.onNodeWithText(app.getString(R.string.setting_header)).performClick()
        compose.waitForIdle()
    }

    /** Expands the setting, turns its picker to [value] as a swipe would, and collapses it. */
    private fun choose(scenario: ActivityScenario<MainActivity>, title: Int, value: Int) {
        // The title is matched in the unmerged tree, where its text node stands alone; clicking it
        // expands the card, and clicking the same node later collapses it.
        val card = compose.onNodeWithText(app.getString(title), useUnmergedTree = true)
        card.performScrollTo().performClick()
        compose.waitForIdle()
        scenario.onActivity {
            // single() holds only because the previous card was collapsed again; two open cards
            // would make it throw.
            val picker = pickers(it.window.decorView).single()
            val old = picker.value
            picker.value = value
            // NumberPicker.setValue does not notify its listener, so the listener recorded by the
            // shadow is called by hand with the old and new value.
            shadowOf(picker).onValueChangeListener.onValueChange(picker, old, value)
        }
        card.performClick()
        compose.waitForIdle()
    }

    private fun pickers(view: View): List<NumberPicker> = when (view) {
        is NumberPicker -> listOf(view)
        is ViewGroup -> view.children.flatMap { pickers(it) }.toList()
        else -> emptyList()
    }

    /** What DataStore has written to disk, as the next start would read it. */
    private fun stored(): Preferences = runBlocking {
        // Parsing the file with PreferencesSerializer bypasses the app's DataStore instance and
        // any values it holds in memory.
        PreferencesSerializer.readFrom(
            app.preferencesDataStoreFile("at.solmebex.bigtimer.preferences").source().buffer()
        )
    }

    /** DataStore runs each edit's transform on the main thread, so the looper must run. */
    private fun waitFor(condition: () -> Boolean) =
        compose.waitUntil(10_000) { compose.waitForIdle(); condition() }
}
