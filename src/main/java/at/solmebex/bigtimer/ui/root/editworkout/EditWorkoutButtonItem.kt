/*
 * Draws a list item whose only control adds a cycle. Invoking it lays out a full-width box with
 * vertical padding that centers a column holding one button. A click calls viewmodel.addCycle()
 * and does nothing else here, so any change to the list has to come back through the view model's
 * state.
 */
package at.solmebex.bigtimer.ui.root.editworkout

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import at.solmebex.bigtimer.ui.theme.onBackground
import at.solmebex.bigtimer.ui.theme.spacingS

// Centered button below the cycle list, tinted with the workout's dark color
private class EditWorkoutButtonItem(
    private val workoutDarkColor: Animatable<Color, AnimationVector4D>,
    private val viewmodel: EditWorkoutViewmodel,
) {
    /**
     * Reading workoutDarkColor.value during composition subscribes to the Animatable's state, so
     * the button recomposes with each frame of the color animation.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Box(
            modifier = Modifier
                .padding(top = spacingS, bottom = spacingS)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Button(
                    onClick = { viewmodel.addCycle() },
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = workoutDarkColor.value,
                        contentColor = onBackground
                    )
                ) {
                    Icon(Icons.Default.Add, contentDescription = null)
                }
            }
        }
    }
}
