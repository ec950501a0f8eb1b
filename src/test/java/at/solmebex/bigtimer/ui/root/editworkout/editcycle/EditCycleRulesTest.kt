/*
 * Builds the cycle editor's view model directly, without any screen, for cycle ids that lead
 * nowhere, and detects each failure by searching the messages Robolectric captured under the
 * FirebaseStub log tag.
 */
package at.solmebex.bigtimer.ui.root.editworkout.editcycle

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import at.solmebex.bigtimer.BigTimer
import at.solmebex.bigtimer.data.dto.Cycle
import at.solmebex.bigtimer.data.dto.Workout
import at.solmebex.bigtimer.data.dto.WorkoutWithCycle
import at.solmebex.bigtimer.general.manager.SoundManager
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLog

@RunWith(AndroidJUnit4::class)
class EditCycleRulesTest {

    private val app = ApplicationProvider.getApplicationContext<BigTimer>()

    /**
     * Each call makes a fresh view model whose only input is the cycle id in its SavedStateHandle;
     * the cycle and its workout are then looked up in the app's shared workoutManager.
     */
    private fun editorFor(cycleId: String) =
        EditCycleViewmodel(app.workoutManager, SoundManager(app), SavedStateHandle(mapOf(EditCycleViewmodel.param_cycleId to cycleId)))

    private fun logged(text: String) = ShadowLog.getLogsForTag("FirebaseStub").any { it.msg.contains(text) }

    @Test
    fun anUnknownCycleOrACycleWithoutItsWorkoutIsLoggedAndEditsToAnUnknownOneAreIgnored() {
        val unknownId = UUID.randomUUID().toString()
        val unknown = editorFor(unknownId)
        unknown.updateRounds(7)
        assertEquals(0, unknown.rounds)
        assertTrue(logged("Cycle not found at EditCycle: $unknownId"))

        val orphan = Cycle.newCycle(forWorkout = UUID.randomUUID(), withName = "Orphan")
        // The orphan goes only into the in-memory list, and its workoutId is a fresh UUID rather
        // than Holder's id, so the cycle resolves but its workout does not.
        app.workoutManager.workouts.add(WorkoutWithCycle(Workout.newWorkout("Holder"), listOf(orphan)))
        val withoutWorkout = editorFor(orphan.id.toString())
        assertEquals("Orphan", withoutWorkout.cycleTitle)
        assertEquals("", withoutWorkout.workoutTitle)
        assertTrue(logged("Workout ${orphan.workoutId} for Cycle ${orphan.id} not found at EditCycle"))
    }
}
