/*
 * Checks that a second run of BigTimer.onCreate raises the app-start count from 1 to 2 without
 * seeding the two example sets again. The stored workout count stays 2, and each example set still
 * shows exactly once.
 */
package at.solmebex.bigtimer

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import at.solmebex.bigtimer.ui.root.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@OptIn(ExperimentalAnimationApi::class)
@RunWith(AndroidJUnit4::class)
class AppStartsTest {

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun aSecondStartCountsAndSeedsNothing() {
        val activity = compose.activity
        val app = activity.application as BigTimer
        // getAppStarts suspends, so each check blocks until the stored count is read.
        val starts = { runBlocking { app.preferences.getAppStarts() } }
        // The first start must be fully counted and seeded before the second one runs, or the two
        // starts could overlap.
        waitFor { starts() == 1 && app.workoutManager.workouts.size == 2 }

        // Hilt_BigTimer sets its injected flag on the first onCreate, so this second call skips
        // injection and keeps the same preferences and workout manager.
        compose.runOnUiThread { app.onCreate() }

        waitFor { starts() == 2 }
        // This reads the count from the workout manager rather than the in-memory list.
        assertEquals(2, runBlocking { app.workoutManager.getWorkoutCount() })
        // A count of exactly 1 fails if a second seeding added a duplicate example set.
        compose.onAllNodesWithText(activity.getString(R.string.example_set)).assertCountEquals(1)
        compose.onAllNodesWithText(activity.getString(R.string.example_set2)).assertCountEquals(1)
    }

    /** DataStore runs each edit's transform on the caller's (main) thread, so the looper must run. */
    private fun waitFor(condition: () -> Boolean) =
        compose.waitUntil(10_000) { compose.waitForIdle(); condition() }
}
