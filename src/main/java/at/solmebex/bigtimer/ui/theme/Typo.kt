/*
 * Fixed text styles kept in a companion object and used directly as TextStyle values, not through
 * MaterialTheme typography. All use the default font family and differ only in size, weight and
 * style.
 */
package at.solmebex.bigtimer.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

class Typo {

    companion object {
        /**
         * Largest style, 120sp bold, far above the 35sp bigHeader.
         */
        val superHuge = TextStyle(
            fontWeight = FontWeight.Bold,
            fontSize = 120.sp,
            fontFamily = FontFamily.Default
        )

        val bigHeader = TextStyle(
            fontWeight = FontWeight.Bold,
            fontSize = 35.sp,
            fontFamily = FontFamily.Default
        )

        val header = TextStyle(
            fontWeight = FontWeight.Bold,
            fontSize = 25.sp,
            fontFamily = FontFamily.Default
        )

        val subhead = TextStyle(
            fontWeight = FontWeight.SemiBold,
            fontSize = 16.sp,
            fontFamily = FontFamily.Default
        )

        /**
         * body and subhead are both 16sp and differ only in weight, Medium versus SemiBold.
         */
        val body = TextStyle(
            fontWeight = FontWeight.Medium,
            fontSize = 16.sp,
            fontFamily = FontFamily.Default
        )

        /**
         * Same weight and size as info, Normal at 14sp.
         */
        val bodyExtra = TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = 14.sp,
            fontFamily = FontFamily.Default
        )

        /**
         * bigInfo is info at SemiBold weight.
         */
        val bigInfo = TextStyle(
            fontWeight = FontWeight.SemiBold,
            fontSize = 14.sp,
            fontFamily = FontFamily.Default
        )

        val info = TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = 14.sp,
            fontFamily = FontFamily.Default
        )

        /**
         * The only style that sets fontStyle, giving light italic text.
         */
        val description = TextStyle(
            fontWeight = FontWeight.Light,
            fontStyle = FontStyle.Italic,
            fontSize = 14.sp,
            fontFamily = FontFamily.Default
        )

        /**
         * Smallest style, 12sp.
         */
        val smallInfo = TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = 12.sp,
            fontFamily = FontFamily.Default
        )
    }
}
