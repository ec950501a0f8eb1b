/*
 * Checks the Int extensions that turn seconds into text, comparing each result against the app's
 * string resources rather than fixed literals.
 */
package at.solmebex.bigtimer.workoutlist

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import at.solmebex.bigtimer.R
import at.solmebex.bigtimer.general.extension.asAnnotatedTimeString
import at.solmebex.bigtimer.general.extension.asRoundedTimeString
import at.solmebex.bigtimer.general.extension.asTimeString
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class TimeStringTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * minutes(n) fills R.string.minutes with n as text, and about(n) wraps that result in
     * R.string.about.
     */
    private fun minutes(n: Int) = context.getString(R.string.minutes, n.toString())
    private fun about(n: Int) = context.getString(R.string.about, minutes(n))

    @Test
    fun roundedTimeRoundsDownToNineSecondsSaysAboutUpToFiftyAndRoundsUpAbove() {
        // The seconds past the minute decide the text. 129 (2:09) drops to 2 minutes. 130 to 150
        // read about 2, and 151 to 170 read about 3. 171 (2:51) becomes plain 3 minutes.
        val expected = mapOf(
            59 to context.getString(R.string.less_than_a_minute),
            69 to context.getString(R.string.minute),
            129 to minutes(2),
            130 to about(2),
            150 to about(2),
            151 to about(3),
            170 to about(3),
            171 to minutes(3),
        )
        // Comparing whole maps reports every wrong case in one failure.
        assertEquals(expected, expected.mapValues { it.key.asRoundedTimeString(context) })
    }

    @Test
    fun timeStringsShowSecondsAloneUnderAMinuteAndPadSecondsAfterMinutes() {
        val min = context.getString(R.string.minute_short)
        // 60 still prints as bare seconds. From 65 on, minutes appear with zero-padded seconds, as
        // in 1:05.
        assertEquals(listOf("45", "60", "1:05", "2:10"), listOf(45, 60, 65, 130).map { it.asTimeString() })
        assertEquals(
            listOf(context.getString(R.string.seconds, "45"), context.getString(R.string.minute), "1:05 $min", "2:10 $min"),
            listOf(45, 60, 65, 130).map { it.asAnnotatedTimeString(context) },
        )
    }
}
