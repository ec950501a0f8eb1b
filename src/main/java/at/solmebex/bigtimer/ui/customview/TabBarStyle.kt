/*
 * Bundles the colors and text style for a tab bar, including separate selected and deselected
 * colors.
 */
package at.solmebex.bigtimer.ui.customview

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class TabBarStyle(
    val backgroundColor: Color,
    val seperatorColor: Color,
    val selectedColor: Color,
    val deselectedColor: Color,
    val textFont: TextStyle
)
