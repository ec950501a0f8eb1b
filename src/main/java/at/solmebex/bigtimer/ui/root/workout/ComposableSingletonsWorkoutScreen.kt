/*
 * Keeps one composable lambda that draws the default back-arrow icon with no content description,
 * shared as a single instance.
 */
package at.solmebex.bigtimer.ui.root.workout

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

@Suppress("ClassName", "ObjectPropertyName")
object ComposableSingletonsWorkoutScreenKt {
internal val backArrowIcon: @Composable () -> Unit = {
    Icon(Icons.Default.ArrowBack, null)
}
}
