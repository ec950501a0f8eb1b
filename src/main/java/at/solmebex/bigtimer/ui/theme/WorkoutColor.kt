/*
 * Pairs a light and a dark color per workout and derives shaded tones from the dark one. It maps
 * instances to and from codes in a fixed list of eight shared instances, with getWorkoutColor and
 * colorCode converting in opposite directions.
 */
package at.solmebex.bigtimer.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.graphics.ColorUtils
import kotlin.random.Random

class WorkoutColor(val color: Color, val darkColor: Color) {

    /**
     * Recomputed on every read: darkColor blended 25% toward black.
     */
    val darkerTone: Color
        get() = Color(
            ColorUtils.blendARGB(
                darkColor.toArgb(),
                Color.Black.toArgb(),
                0.25f
            ),
        )

    /**
     * Blends darkColor, not color, 15% toward white.
     */
    val lighterTone: Color
        get() = Color(ColorUtils.blendARGB(darkColor.toArgb(), Color.White.toArgb(), 0.15f))

    // Index of this color in allColors, 0 if not found
    val colorCode: Int
        get() {
            for ((index, color) in allColors.withIndex()) {
                // WorkoutColor is not a data class, so equals compares identity; a new instance
                // with the same colors falls through to 0.
                if (color.equals(this)) return index
            }
            return 0
        }

    companion object {

        private val workout1 = WorkoutColor(Color(0xFFFFBD4F), Color(0xFFE94500))
        private val workout2 = WorkoutColor(Color(0xFFFF6A75), Color(0xFFE80451))
        private val workout3 = WorkoutColor(Color(0xFFF564FF), Color(0xFF8E10BF))
        private val workout4 = WorkoutColor(Color(0xFFAC71FF), Color(0xFF582ACB))
        private val workout5 = WorkoutColor(Color(0xFF00B3F5), Color(0xFF0055D7))
        private val workout6 = WorkoutColor(Color(0xFF3FE1B0), Color(0xFF0BAAAB))
        private val workout7 = WorkoutColor(Color(0xFFEB5C47), Color(0xFFB72914))
        private val workout8 = WorkoutColor(Color(0xFF849324), Color(0xFF516000))

        val allColors = listOf(
        workout1, workout2, workout3, workout4, workout5, workout6, workout7, workout8
        )

        fun randomColorCode(): Int {
            return Random.nextInt(allColors.size)
        }

        /**
         * Wraps with modulo, e.g. code 10 gives 10 % 8 = 2, workout3; a negative code gives a
         * negative index.
         */
        fun getWorkoutColor(fromColorCode: Int): WorkoutColor {
            return allColors[fromColorCode % allColors.size]
        }
    }
}
