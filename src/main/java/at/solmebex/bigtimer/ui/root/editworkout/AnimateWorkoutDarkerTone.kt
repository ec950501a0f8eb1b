/*
 * Suspends until the given color holder finishes animating to the viewmodel's darker workout tone.
 * The target is read once, when the call is made, so a later color change needs another call from
 * a coroutine.
 */
package at.solmebex.bigtimer.ui.root.editworkout

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.ui.graphics.Color

suspend fun animateWorkoutDarkerTone(
    workoutDarkerTone: Animatable<Color, AnimationVector4D>,
    viewmodel: EditWorkoutViewmodel
) {
    workoutDarkerTone.animateTo(viewmodel.workoutColor.darkerTone)
}
