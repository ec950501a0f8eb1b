/*
 * Runs the given composable content, first calling LogCompositions when a log message is given.
 */
package at.solmebex.bigtimer.ui.customview

import androidx.compose.runtime.Composable

@Composable
fun ScopedView(
    logMessage: String? = null,
    content: @Composable () -> Unit
) {
    logMessage?.let { LogCompositions(logMessage) }
    content.invoke()
}
