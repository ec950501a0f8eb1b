/*
 * Flips a shared Boolean Compose state on each call, so repeated calls alternate it.
 */
package at.solmebex.bigtimer.ui.root.workout

import androidx.compose.runtime.MutableState

private class ToggleShowSettings(
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}
