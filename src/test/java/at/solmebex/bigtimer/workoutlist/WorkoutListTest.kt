/*
 * Drives the workout list in MainActivity through the Compose test rule and checks it against
 * WorkoutManager's list and the Room database. Each test first waits for the example workouts to
 * load. It then taps cells, action texts, the add icon or back. It polls with waitFor wherever a
 * save or delete reaches the screen or Room later. Storage checks open a separate Room connection,
 * so they show what was written rather than manager.workouts.
 */
package at.solmebex.bigtimer.workoutlist

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.room.Room
import androidx.test.ext.junit.runners.AndroidJUnit4
import at.solmebex.bigtimer.BigTimer
import at.solmebex.bigtimer.R
import at.solmebex.bigtimer.data.dto.Workout
import at.solmebex.bigtimer.data.dto.WorkoutWithCycle
import at.solmebex.bigtimer.data.source.WorkoutDb
import at.solmebex.bigtimer.ui.root.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@OptIn(ExperimentalAnimationApi::class)
@RunWith(AndroidJUnit4::class)
class WorkoutListTest {

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private val activity get() = compose.activity
    /**
     * The getter runs on each use, since the activity exists only after the rule has launched it.
     */
    private val manager get() = (activity.application as BigTimer).workoutManager
    private fun str(id: Int, vararg args: Any) = activity.getString(id, *args)

    /** Reads Room through a connection of its own, as a restarted app would. */
    private fun <T> stored(read: suspend (WorkoutDb) -> T): T {
        // Using the app's database name makes this connection read the app's rows. The finally
        // block closes it even when the read throws.
        val db = Room.databaseBuilder(activity, WorkoutDb::class.java, WorkoutDb.DATABASE_NAME).build()
        return try { runBlocking { read(db) } } finally { db.close() }
    }

    private fun storedWorkouts(): List<WorkoutWithCycle> = stored { it.workoutDao.getWorkouts() }

    /**
     * Polls the condition for up to 10 000 ms and fails the test on timeout.
     */
    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(10_000) { condition() }

    /**
     * Waits until the manager's workouts hold four cycles in total.
     */
    private fun waitForExamples() = waitFor { manager.workouts.sumOf { it.cycles.size } == 4 }

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** The add icon is the only clickable node with neither text nor description. */
    private fun addButton() = compose.onNode(hasClickAction() and SemanticsMatcher("unlabelled") {
        SemanticsProperties.Text !in it.config && SemanticsProperties.ContentDescription !in it.config
    })

    private fun back() = compose.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }

    @Test
    fun listShowsEveryStoredWorkoutWithItsRoundedDurationAndFollowsTheDatabase() {
        waitForExamples()
        // Example: Intervals lasts 5 + 3 * 15 + 2 * 8 = 66 s, Example: Core 95 + 50 + 48 = 193 s.
        compose.onNodeWithText(str(R.string.example_set)).assertIsDisplayed()
        // 66 s falls nine or fewer seconds past a whole minute, so it reads as the single-minute
        // text.
        compose.onNodeWithText(str(R.string.minute)).assertIsDisplayed()
        compose.onNodeWithText(str(R.string.example_set2)).assertIsDisplayed()
        // 193 s is 3:13, inside the about band, so it reads about 3 minutes.
        compose.onNodeWithText(str(R.string.about, str(R.string.minutes, "3"))).assertIsDisplayed()

        // The save runs on the UI thread. An empty name is listed under the unnamed label.
        compose.runOnUiThread { manager.saveWorkout(Workout.newWorkout("")) }
        waitFor { shows(str(R.string.unnamed_set)) }
        compose.onNodeWithText(str(R.string.less_than_a_minute)).assertIsDisplayed()
    }

    @Test
    fun tappingACellTogglesItsActionsWhichOpenTheTimerAndTheEditorOnThatWorkout() {
        waitForExamples()
        val name = str(R.string.example_set)
        // The first tap opens the cell's actions, and a second tap on the same cell closes them.
        compose.onNodeWithText(name).performClick()
        compose.onNodeWithText(str(R.string.start)).assertIsDisplayed()
        compose.onNodeWithText(str(R.string.delete)).assertIsDisplayed()
        compose.onNodeWithText(name).performClick()
        compose.onNodeWithText(str(R.string.edit)).assertDoesNotExist()

        compose.onNodeWithText(name).performClick()
        compose.onNodeWithText(str(R.string.edit)).performClick()
        // The editor shows the name in an editable field, which hasSetTextAction tells apart from
        // the list cell.
        compose.onNode(hasSetTextAction() and hasText(name)).assertIsDisplayed()
        back()

        compose.onNodeWithText(name).performClick()
        compose.onNodeWithText(str(R.string.start)).performClick()
        // Start opens the timer on the tapped workout, which shows that workout's cycle name.
        compose.onNodeWithText(str(R.string.example_cycle)).assertIsDisplayed()
    }

    @Test
    fun addingTwiceStoresTwoNumberedWorkoutsWithOneCycleEachAndOpensTheEditorOnEach() {
        waitForExamples()
        // With two examples stored, the next numbers are 03 and 04.
        val names = listOf("03", "04").map { "${str(R.string.set)} $it" }
        for (name in names) {
            addButton().performClick()
            // Adding opens the editor straight away on the new workout's name.
            compose.onNode(hasSetTextAction() and hasText(name)).assertIsDisplayed()
            back()
        }
        names.forEach { compose.onNodeWithText(it).assertIsDisplayed() }

        // Polls Room until both new workouts are stored with exactly one cycle each.
        waitFor { storedWorkouts().count { it.cycles.size == 1 && it.workout.name in names } == 2 }
        val cycleName = str(R.string.new_standard_cycle, "1")
        // single() also fails if a workout holds more than one cycle.
        assertTrue(storedWorkouts().filter { it.workout.name in names }.all { it.cycles.single().name == cycleName })
    }

    @Test
    fun deleteRemovesTheWorkoutFromTheListAndFromRoomWithItsCycles() {
        waitForExamples()
        val name = str(R.string.example_set2)
        // The id is kept so Room can be queried after the workout has left the list.
        val core = manager.workouts.single { it.workout.name == name }.workout
        compose.onNodeWithText(name).performClick()
        compose.onNodeWithText(str(R.string.delete)).performClick()

        // Waits for both the storage and the screen, which update separately.
        waitFor { storedWorkouts().none { it.workout.id == core.id } && !shows(name) }
        // Cycles are looked up by the deleted workout's id, and an empty list shows they were
        // removed with it.
        assertEquals(emptyList<Any>(), stored { it.workoutDao.getCyclesByWorkoutFlow(core.id).first() })
        // Only the other example remains stored.
        assertEquals(listOf(str(R.string.example_set)), storedWorkouts().map { it.workout.name })
        compose.onNodeWithText(str(R.string.example_set)).assertIsDisplayed()
    }
}
