/*
 * Fixed cycle colors: named phase colors plus a list indexed by a color code, with a random pick
 * and wrap-around lookup.
 */
package at.solmebex.bigtimer.ui.theme

import androidx.compose.ui.graphics.Color
import kotlin.random.Random

class CycleColor {

    companion object {

        private val cycle1 = Color(0xFF1F896F)
        private val cycle2 = Color(0xFF3AE460)
        private val cycle3 = Color(0xFFFBE9CA)
        private val cycle4 = Color(0xFFF96C0E)
        private val cycle5 = Color(0xFFFF9F89)
        private val cycle6 = Color(0xFF670FE8)
        private val cycle7 = Color(0xFFFF605E)
        private val cycle8 = Color(0xFFFFCCAC)
        private val cycle9 = Color(0xFF0BAAAB)
        private val cycle10 = Color(0xFFAC71FF)

        val warmupColor = cycle8
        val breakColor = cycle2
        val calmDownColor = cycle6

        /**
         * Seven entries, so codes run 0..6; breakColor is reused here, while the warmup and
         * calm-down colors are left out.
         */
        val allColors = listOf(
            cycle7, cycle5, breakColor, cycle4, cycle1, cycle9, cycle10
        )

        fun randomColorCode(): Int {
            return Random.nextInt(allColors.size)
        }

        /**
         * Wraps with modulo, e.g. code 9 gives 9 % 7 = 2, breakColor; codes must be non-negative.
         */
        fun getCycleColor(fromColorCode: Int): Color {
            return allColors[fromColorCode % allColors.size]
        }

    }

}
