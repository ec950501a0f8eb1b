/*
 * Renders one cycle row of a lazy list. Invoking it with an index looks up that cycle and passes
 * it to CycleCell, together with the animation's current color, the deletable flag and a new
 * NavigateToCycleEditor and DeleteCycleHandler built on each composition.
 */
package at.solmebex.bigtimer.ui.root.editworkout

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController

import at.solmebex.bigtimer.data.dto.Cycle

private class CycleItemContent(
    private val items: List<Cycle>,
    private val workoutDarkColor: Animatable<Color, AnimationVector4D>,
    private val cyclesDeleteable: Boolean,
    private val navController: NavController,
    private val viewmodel: EditWorkoutViewmodel,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, itemIndex: Int) {
        // An index outside the bounds of items throws, so the index must come from this same list.
        val cycle: Cycle = items[itemIndex]
        CycleCell(
            cycle,
            workoutDarkColor.value,
            NavigateToCycleEditor(navController),
            DeleteCycleHandler(viewmodel),
            cyclesDeleteable
        )
    }
}
