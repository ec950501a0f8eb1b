/*
 * Shared colors; background and onBackground feed Theme.kt's dark palette.
 */
package at.solmebex.bigtimer.ui.theme

import androidx.compose.ui.graphics.Color

val background = Color(0xFF000000)
val transparentBackground = Color(0xAA000000)
val onBackground = Color(0xFFFFFFFF)

val accent = Color(0xFF4EA8DE)
