/*
 * A spacing scale and a dark Material palette, applied through one app-wide theme wrapper.
 */
package at.solmebex.bigtimer.ui.theme

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

val spacingXxs = 5.dp
val spacingXs = 10.dp
val spacingS = 15.dp
val spacingSM = 20.dp
val spacingM = 24.dp
val spacingL = 32.dp
val spacingXl = 48.dp


/**
 * Surface shares the background and primary shares the foreground, so surfaces and primary
 * elements take those same colors.
 */
private val DarkColorPalette: Colors = darkColors(
    primary = onBackground,
    background = background,
    surface = background,
    onBackground = onBackground,
    onSurface = onBackground,
)

@Composable
fun BigTimerAppTheme(
    darkTheme: Boolean = true,
    content: @Composable () -> Unit,
) {

    // Always applies the dark palette and the Typography from Type.kt.
    MaterialTheme(
        colors = DarkColorPalette,
        typography = Typography,
        content = content
    )
}
