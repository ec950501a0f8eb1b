/*
 * Pairs a display color with a timer direction as one immutable value.
 */
package at.solmebex.bigtimer.ui.root.workout

import androidx.compose.ui.graphics.Color

data class TimerDesignState(
    val color: Color,
    val direction: TimerDirection
)
