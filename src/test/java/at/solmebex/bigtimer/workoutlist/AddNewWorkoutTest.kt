/*
 * Checks WorkoutManager.addNewWorkout on the running application under Robolectric. Each test
 * first polls until the two seeded workouts have arrived. It then checks the generated names, the
 * analytics log line and where a new workout is placed among the stored ones.
 */
package at.solmebex.bigtimer.workoutlist

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import at.solmebex.bigtimer.BigTimer
import at.solmebex.bigtimer.R
import at.solmebex.bigtimer.data.dto.Workout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(AndroidJUnit4::class)
class AddNewWorkoutTest {

    private val app = ApplicationProvider.getApplicationContext<BigTimer>()
    private val manager = app.workoutManager
    private val set = app.getString(R.string.set)

    /** Lets the Room flow, which runs on IO threads and posts to the main looper, catch up. */
    private fun waitForStoredCount(count: Int) {
        // The loop runs up to 500 rounds of idling the main looper and sleeping 20 ms, about ten
        // seconds, then fails and prints the list.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (manager.workouts.size == count) return
            Thread.sleep(20)
        }
        throw AssertionError("the list never held $count workouts: ${manager.workouts}")
    }

    @Test
    fun newWorkoutsAreNumberedAfterTheListSizeWithTwoDigitsAndLogged() {
        waitForStoredCount(2)
        // The eight calls run back to back without waiting, so each name must already count the
        // ones added before it. With 2 stored, the first is 03 and the eighth is 10, still two
        // digits.
        val names = List(8) { manager.addNewWorkout().name }
        assertEquals((3..10).map { "$set " + "%02d".format(it) }, names)
        assertTrue(ShadowLog.getLogsForTag("FirebaseStub").any { "created_workout" in it.msg })
    }

    @Test
    fun aNewWorkoutIsInsertedInNameOrderIgnoringCase() {
        waitForStoredCount(2)
        // The second save starts from the first one's callback, so the two are issued in order.
        manager.saveWorkout(Workout.newWorkout("rest")) { manager.saveWorkout(Workout.newWorkout("zulu")) }
        waitForStoredCount(4)
        manager.addNewWorkout()
        // If the sort were case-sensitive, an upper-case initial would sort before any lower-case
        // name. Ignoring case, the new name falls between rest and zulu.
        assertEquals(listOf("rest", "$set 05", "zulu"), manager.workouts.takeLast(3).map { it.workout.name })
    }
}
