/*
 * Draws the workout list's header row: a title on the left and an add button on the right. Tapping
 * the button asks the view model to create a new workout and passes along the onNewWorkout
 * callback, which takes a UUID. The header holds no state of its own, so each click goes straight
 * to the view model.
 */
package at.solmebex.bigtimer.ui.root.workoutlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import at.solmebex.bigtimer.R
import at.solmebex.bigtimer.ui.theme.Typo
import at.solmebex.bigtimer.ui.theme.spacingS
import at.solmebex.bigtimer.ui.theme.spacingXxs
import java.util.UUID

/**
 * It is declared on LazyItemScope, so it can only be called inside an item of a lazy list.
 */
@Composable
internal fun LazyItemScope.WorkoutListHeader(
    viewmodel: WorkoutListViewmodel,
    onNewWorkout: (UUID) -> Unit
) {
    // SpaceBetween pushes the title to the start and the button to the end. Zero end padding lets
    // the button sit flush at the edge, and both children are centred vertically.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(start = spacingXxs, top = spacingS, end = 0.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The title text comes from a string resource and uses the theme's big header style.
        Text(
            text = stringResource(R.string.set_list_header),
            style = Typo.bigHeader,
        )
        // The icon has no content description and is drawn inside the button that handles the
        // click.
        IconButton(
            onClick = { viewmodel.createNewWorkout(onNewWorkout) },
            content = {
                Icon(
                    imageVector = Icons.Filled.Add,
                    contentDescription = null,
                )
            },
        )
    }
}
