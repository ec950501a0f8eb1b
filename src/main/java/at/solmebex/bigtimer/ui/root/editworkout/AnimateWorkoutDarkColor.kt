/*
 * Suspends until the given color holder finishes animating to the viewmodel's workout dark color.
 * The target is read once, when the call is made, so a later color change needs another call from
 * a coroutine.
 */
package at.solmebex.bigtimer.ui.root.editworkout

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.ui.graphics.Color

suspend fun animateWorkoutDarkColor(
    workoutDarkColor: Animatable<Color, AnimationVector4D>,
    viewmodel: EditWorkoutViewmodel
) {
    workoutDarkColor.animateTo(viewmodel.workoutColor.darkColor)
}
