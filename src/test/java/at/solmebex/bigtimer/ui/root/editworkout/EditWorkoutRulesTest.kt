/*
 * Tests the workout editor's rules. A workout with one cycle offers no delete button. Added cycles
 * copy the existing settings and are named and ordered by count. A viewmodel given an unknown
 * workout id logs it and ignores edits.
 */
package at.solmebex.bigtimer.ui.root.editworkout

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.test.ext.junit.runners.AndroidJUnit4
import at.solmebex.bigtimer.R
import at.solmebex.bigtimer.ui.root.MainActivity
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLog

@OptIn(ExperimentalAnimationApi::class)
@RunWith(AndroidJUnit4::class)
class EditWorkoutRulesTest {

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun theOnlyCycleCannotBeDeletedButEachOfTwoCan() {
        compose.openWorkoutEditor(R.string.example_set, cycles = 1)
        val delete = compose.string(R.string.action_delete)
        // With a single cycle, no delete button is shown.
        compose.onNodeWithContentDescription(delete).assertDoesNotExist()
        // As in the other editor tests, the first button without a label adds a cycle.
        compose.unlabelledButtons()[0].performClick()
        // Two cycles give one delete button each. Deleting one leaves a single cycle, so no delete
        // button remains.
        compose.onAllNodesWithContentDescription(delete).assertCountEquals(2)[0].performClick()
        compose.onNodeWithContentDescription(delete).assertDoesNotExist()
        compose.waitUntil(5_000) { compose.storedWorkout(compose.string(R.string.example_set))!!.cycles.size == 1 }
    }

    @Test
    fun anAddedCycleCopiesTheLatestCycleAndIsNumberedByCount() {
        compose.openWorkoutEditor(R.string.example_set, cycles = 1)
        // Two adds, starting from one cycle, give three cycles.
        compose.unlabelledButtons()[0].performClick()
        compose.unlabelledButtons()[0].performClick()
        compose.waitUntil(5_000) { compose.storedWorkout(compose.string(R.string.example_set))!!.cycles.size == 3 }

        val cycles = compose.storedWorkout(compose.string(R.string.example_set))!!.cycles.sortedBy { it.orderNumber }
        val cycle = compose.string(R.string.cycle)
        // The first cycle keeps its example name, and the added ones are numbered by the cycle
        // count, 2 and 3.
        assertEquals(listOf(compose.string(R.string.example_cycle), "$cycle 2", "$cycle 3"), cycles.map { it.name })
        assertEquals(listOf(0, 1, 2), cycles.map { it.orderNumber })
        val first = cycles[0]
        // Apart from id, name and order number, every cycle equals the first, so each added cycle
        // copies its settings.
        cycles.forEach { assertEquals(first, it.copy(id = first.id, name = first.name, orderNumber = 0)) }
    }

    @Test
    fun anUnknownWorkoutIdIsLoggedAndEditsToItAreIgnored() {
        val id = UUID.randomUUID().toString()
        // The viewmodel is built directly, with the random id stored under the same key the
        // navigation route fills.
        val viewmodel = EditWorkoutViewmodel(
            compose.app, compose.app.workoutManager, SavedStateHandle(mapOf(EditWorkoutViewmodel.param_workoutId to id))
        )
        viewmodel.setTitle("Ghost")
        viewmodel.addCycle()

        // No workout matches the id, so no cycle is added and the list stays empty.
        assertEquals(emptyList<Any>(), viewmodel.cycles)
        assertTrue(ShadowLog.getLogsForTag("FirebaseStub").any { it.msg.contains("Workout not found at EditWorkout: $id") })
    }
}
