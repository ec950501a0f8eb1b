/*
 * Tests SoundManager against Robolectric's ShadowMediaPlayer. Before each test, every raw resource
 * is registered as a playable source, and every player created is collected. "Playing" means the
 * data sources of players that are really playing after the main looper has run. The tests cover
 * choosing a sound in the preferences, the none value and ids past the end, a play asked for
 * before loading has finished, and a load that fails.
 */
package at.solmebex.bigtimer.general.manager

import android.os.Looper
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.core.view.children
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import at.solmebex.bigtimer.BigTimer
import at.solmebex.bigtimer.R
import at.solmebex.bigtimer.ui.root.MainActivity
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.shadows.util.DataSource

@OptIn(ExperimentalAnimationApi::class)
@RunWith(AndroidJUnit4::class)
class SoundTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The test application is the real BigTimer class, so the fields Hilt injects into it are
     * filled.
     */
    private val app = ApplicationProvider.getApplicationContext<BigTimer>()
    /**
     * JUnit makes a new instance of the class for each test, so this list starts empty in every
     * test.
     */
    private val players = mutableListOf<ShadowMediaPlayer>()

    /** The device knows every raw sound: 1 s long, prepared on the next turn of the looper. */
    @Before
    fun giveTheDeviceTheSounds() {
        // Reflection over R.raw lists every raw resource id. getInt takes null because the fields
        // are static. MediaInfo(1000, 0) gives a 1000 ms duration.
        for (field in R.raw::class.java.fields) {
            ShadowMediaPlayer.addMediaInfo(source(field.getInt(null)), MediaInfo(1000, 0))
        }
        // Every player SoundManager creates is recorded, so playing() can inspect them later.
        ShadowMediaPlayer.setCreateListener { _, player -> players += player }
    }

    @Test
    fun choosingASoundInThePreferencesPlaysItsRawResource() {
        // The empty compose rule launches nothing, so the activity is started here, and the rule
        // finds that activity's composition.
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.onNodeWithText(app.getString(R.string.setting_header)).performClick()
            // The unmerged tree finds the label node even when it sits inside a merged row. The
            // scroll brings it on screen before the click.
            compose.onNodeWithText(app.getString(R.string.setting_sound_workoutFinished), useUnmergedTree = true)
                .performScrollTo().performClick()
            compose.waitForIdle()
            // The sound picker is an Android NumberPicker view, so it is found through the
            // window's view tree, not through Compose semantics.
            scenario.onActivity {
                val picker = (it.window.decorView as ViewGroup).pickers().single()
                picker.value = 5
                // Setting NumberPicker.value does not call the listener, so the listener is called
                // by hand with old value 3 and new value 5.
                shadowOf(picker).onValueChangeListener.onValueChange(picker, 3, 5)
            }
            idle()
            // The test expects picker value 5 to select done_bell.
            assertEquals(listOf(source(R.raw.done_bell)), playing())
        }
    }

    @Test
    fun noneAndIdsPastTheEndPlayNothing() {
        // SoundManager is built directly, without any UI.
        val sounds = SoundManager(app)
        // lastIndex selects the last sound, skrrskrr, and here the call with true is followed by
        // playback.
        sounds.setFinishSound(sounds.allSounds.lastIndex, true)
        idle()
        assertEquals(listOf(source(R.raw.skrrskrr)), playing())

        // Id 0 plays nothing. The empty list also shows that the skrrskrr player is no longer
        // playing.
        sounds.setFinishSound(0, true)
        idle()
        assertEquals(emptyList<DataSource>(), playing())

        // Sound 3 is set first, so the next step shows that an id one past the end does not fall
        // back to it.
        sounds.setFinishSound(3)
        idle()
        sounds.setFinishSound(sounds.allSounds.size, true)
        sounds.playWorkoutFinishedSound()
        idle()
        assertEquals(emptyList<DataSource>(), playing())
    }

    @Test
    fun aPlayAskedForWhileLoadingStartsOncePreparedAtTheSetVolume() {
        val sounds = SoundManager(app)
        // The volume and the break sound are set before any play is asked for.
        sounds.setSoundVolume(0.25f)
        sounds.setBreakSound(4)
        sounds.playBreakStartedSound()
        // Nothing plays yet, because the looper has not run and the source is not prepared.
        assertEquals(emptyList<DataSource>(), playing())

        idle()
        assertEquals(listOf(source(R.raw.round_finished)), playing())
        // Exactly one player is really playing, and its left volume equals the 0.25 set earlier.
        assertEquals(0.25f, players.single { it.isReallyPlaying }.leftVolume)
    }

    @Test
    fun aFailedLoadIsLoggedNotThrown() {
        // Preparing this source now throws an IOException with the message "unreadable".
        ShadowMediaPlayer.addException(source(R.raw.set_finished), IOException("unreadable"))
        val sounds = SoundManager(app)
        sounds.setFinishSound(3, true)
        idle()
        assertEquals(emptyList<DataSource>(), playing())
        // The failure must reach the log under this tag rather than escape as an exception.
        assertTrue(ShadowLog.getLogsForTag("FirebaseStub").any {
            it.msg.contains("Could not set sound resource: unreadable")
        })
    }

    /**
     * The key is built from the raw resource's file descriptor. The same key is used to register
     * media info and exceptions and to compare results.
     */
    private fun source(raw: Int) = DataSource.toDataSource(app.resources.openRawResourceFd(raw))

    private fun playing() = players.filter { it.isReallyPlaying }.map { it.dataSource }

    /**
     * Runs every pending main-looper task, which includes the prepare callbacks of the players.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Flattens the view tree recursively, so pickers nested at any depth are found.
     */
    private fun ViewGroup.pickers(): List<NumberPicker> = children.flatMap {
        when (it) {
            is NumberPicker -> listOf(it)
            is ViewGroup -> it.pickers()
            else -> emptyList()
        }
    }.toList()
}
