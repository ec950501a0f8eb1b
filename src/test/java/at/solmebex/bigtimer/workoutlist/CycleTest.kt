/*
 * Checks how cycle and workout durations follow from warmup, work, rounds and pauses, and that new
 * cycles get a colour code inside the cycle colour table.
 */
package at.solmebex.bigtimer.workoutlist

import at.solmebex.bigtimer.data.dto.Cycle
import at.solmebex.bigtimer.data.dto.Workout
import at.solmebex.bigtimer.data.dto.WorkoutWithCycle
import at.solmebex.bigtimer.ui.theme.CycleColor
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CycleTest {

    private val workout = Workout(UUID.randomUUID(), "w", 0)

    /**
     * Maps the named values onto Cycle's positional constructor, where work comes before warmup
     * and pause is the eighth argument.
     */
    private fun cycle(warmup: Int, work: Int, rounds: Int, pause: Int) =
        Cycle(UUID.randomUUID(), workout.id, work, warmup, rounds, "c", 0, pause, 0, 0)

    @Test
    fun cyclesCountBreaksOnlyBetweenRoundsAndWorkoutsSumTheirCycles() {
        val single = cycle(warmup = 5, work = 90, rounds = 1, pause = 8)
        val three = cycle(warmup = 5, work = 50, rounds = 3, pause = 10)
        // One round has no break, so the 8 s pause drops out: 5 + 90 = 95. Three rounds take two
        // breaks: 5 + 3 * 50 + 2 * 10 = 175.
        assertEquals(95, single.duration())
        assertEquals(175, three.duration())
        assertEquals(270, WorkoutWithCycle(workout, listOf(single, three)).duration())
        assertEquals(0, WorkoutWithCycle(workout, emptyList()).duration())
    }

    @Test
    fun newCyclesTakeOneOfTheCycleColours() {
        // 200 draws are collected into a set, so every code that appears gets checked once.
        val codes = List(200) { Cycle.newCycle(workout.id, "c").colorCode }.toSet()
        assertTrue("$codes", codes.all { it in CycleColor.allColors.indices })
    }
}
