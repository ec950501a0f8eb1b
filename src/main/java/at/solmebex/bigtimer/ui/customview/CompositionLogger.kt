package at.solmebex.bigtimer.ui.customview

import androidx.compose.runtime.Composable

/**
 * Hook for logging recompositions; currently does nothing.
 */
@Composable
fun LogCompositions(msg: String) {
}
