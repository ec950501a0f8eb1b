/*
 * Checks TimerTimeState.percentage: counting up it is elapsed over goal, 15 of 60 giving 0.25;
 * counting down it is the rest, 0.75; a goal of 0 gives 0 both ways.
 */
package at.solmebex.bigtimer.ui.root.workout

import org.junit.Assert.assertEquals
import org.junit.Test

class TimerTimeStateTest {

    @Test
    fun percentageIsTheElapsedShareUpwardTheRemainingShareDownwardAndZeroWithoutAGoal() {
        val quarterGone = TimerTimeState(elapsedTime = 15, goalTime = 60)
        assertEquals(0.25f, quarterGone.percentage(positive = true), 1e-6f)
        assertEquals(0.75f, quarterGone.percentage(positive = false), 1e-6f)

        val noGoal = TimerTimeState(elapsedTime = 3, goalTime = 0)
        assertEquals(0f, noGoal.percentage(positive = true), 0f)
        assertEquals(0f, noGoal.percentage(positive = false), 0f)
    }
}
