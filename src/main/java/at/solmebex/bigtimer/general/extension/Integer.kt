/*
 * Int extensions that format a count of seconds for display. One gives a bare clock string, one
 * gives a string with localized units, and one gives a rounded, localized duration.
 */
package at.solmebex.bigtimer.general.extension

import android.content.Context
import at.solmebex.bigtimer.R

fun Int.asTimeString(): String {
    val minutes = this / 60
    val seconds = this % 60
    // Exactly 60 gives "60" rather than "1:00". For example, 45 gives "45" and 125 (2 min, 5 s)
    // gives "2:05".
    return if (minutes == 1 && seconds == 0) {
        "60"
    } else if (minutes == 0) {
        seconds.toString()
    } else if (seconds < 10) {
        "$minutes:0$seconds"
    } else {
        "$minutes:$seconds"
    }
}

/**
 * Uses the same split as asTimeString, but wraps the result in string resources, so 125 gives
 * "2:05" plus the minute_short text.
 */
fun Int.asAnnotatedTimeString(fromContext: Context): String {
    val minutes = this / 60
    val seconds = this % 60
    return if (minutes == 1 && seconds == 0) {
        fromContext.getString(R.string.minute)
    } else if (minutes == 0) {
        fromContext.getString(R.string.seconds, seconds.toString())
    } else if (seconds < 10) {
        "$minutes:0$seconds " + fromContext.getString(R.string.minute_short)
    } else {
        "$minutes:$seconds " + fromContext.getString(R.string.minute_short)
    }
}

/**
 * Rounds to whole minutes. Under 60 seconds gives less_than_a_minute, and under 10 leftover
 * seconds rounds down without "about".
 */
fun Int.asRoundedTimeString(fromContext: Context): String {
    val minutes = this / 60
    val seconds = this % 60
    return if (minutes == 0) {
        fromContext.getString(R.string.less_than_a_minute)
    } else if (seconds < 10) {
        if (minutes == 1) {
            fromContext.getString(R.string.minute)
        } else {
            fromContext.getString(R.string.minutes, minutes.toString())
        }
    } else {
        // With 11 to 30 leftover seconds it rounds down with "about": 150 gives about 2 minutes.
        // With 31 to 50 it rounds up with "about": 160 gives about 3. Above 50 it rounds up
        // plainly: 175 gives 3 minutes.
        if (seconds > 50) {
            fromContext.getString(R.string.minutes, (minutes + 1).toString())
        } else if (seconds <= 30) {
            fromContext.getString(
                R.string.about,
                fromContext.getString(R.string.minutes, minutes.toString())
            )
        } else {
            fromContext.getString(R.string.about,
                fromContext.getString(R.string.minutes, (minutes+1).toString())
            )
        }
    }
}
