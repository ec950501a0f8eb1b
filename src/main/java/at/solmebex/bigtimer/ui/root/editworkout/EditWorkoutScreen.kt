/*
 * Renders the workout editor: a row with a collapse button, a rounded card holding an editable
 * title and a scrolling list of cycles with an add button, and a color picker along the bottom.
 * Every edit goes straight to the view model through setTitle, deleteCycle, addCycle or setColor,
 * and the screen redraws from the view model's workoutTitle, cycles and workoutColor. Three
 * animated tones start from the current workout color and glide to new values whenever the color
 * changes. If the view model holds no workout, the screen navigates up and draws nothing.
 */
package at.solmebex.bigtimer.ui.root.editworkout

import androidx.compose.animation.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import at.solmebex.bigtimer.R
import at.solmebex.bigtimer.data.dto.Cycle
import at.solmebex.bigtimer.general.extension.asRoundedTimeString
import at.solmebex.bigtimer.ui.customview.ColorPicker
import at.solmebex.bigtimer.ui.customview.ScopedView
import at.solmebex.bigtimer.ui.theme.Typo
import at.solmebex.bigtimer.ui.theme.WorkoutColor
import at.solmebex.bigtimer.ui.theme.onBackground
import at.solmebex.bigtimer.ui.theme.spacingS
import at.solmebex.bigtimer.ui.theme.spacingXs
import kotlinx.coroutines.launch

@Composable
fun EditWorkoutScreen(navController: NavController, viewmodel: EditWorkoutViewmodel = hiltViewModel()) {
    // Navigation runs inside an effect rather than during composition, and the early return skips
    // building the editor for the frame before it takes effect.
    if (viewmodel.workout == null) {
        LaunchedEffect(Unit) { navController.navigateUp() }
        return
    }

    val coroutineScope = rememberCoroutineScope()
    // remember fixes the starting colors only once, so later color changes reach these tones only
    // through the animateTo calls below; without that effect the screen would keep the first
    // color.
    val workoutLighterTone = remember { Animatable(viewmodel.workoutColor.lighterTone) }
    val workoutDarkerTone = remember { Animatable(viewmodel.workoutColor.darkerTone) }
    val workoutDarkColor = remember { Animatable(viewmodel.workoutColor.darkColor) }

    // Animate all three tones towards the newly selected workout color
    LaunchedEffect(key1 = viewmodel.workoutColor, block = {
        coroutineScope.launch { workoutDarkerTone.animateTo(viewmodel.workoutColor.darkerTone) }
        coroutineScope.launch { workoutDarkColor.animateTo(viewmodel.workoutColor.darkColor) }
        coroutineScope.launch { workoutLighterTone.animateTo(viewmodel.workoutColor.lighterTone) }
    })

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(workoutDarkerTone.value),
        Arrangement.Top,
        Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = { navController.navigateUp() }) {
                Icon(
                    imageVector = Icons.Default.KeyboardArrowDown,
                    contentDescription = stringResource(R.string.close)
                )
            }
        }

        // The weight gives this card all height left between the top row and the color picker,
        // which keeps the picker pinned to the bottom.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(start = spacingS, end = spacingS)
            ,
        ) {
            // Clipping the outer column rounds the corners of the whole card, both the title
            // header and the cycle list, at 15dp.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(15.dp)),
                Arrangement.Top,
                Alignment.Start) {
                ScopedView {
                    WorkoutTitleHeader(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(workoutLighterTone.value)
                            .clip(RoundedCornerShape(15.dp)),
                        title = viewmodel.workoutTitle,
                        colors = TextFieldDefaults.textFieldColors(
                            textColor = onBackground,
                            backgroundColor = workoutDarkColor.value,
                            cursorColor = onBackground,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent
                        )
                    ) { viewmodel.setTitle(it) }
                }
                // The delete button is shown only while more than one cycle exists, so the last
                // cycle can't be removed here; with 1 cycle this is false, with 2 it is true.
                val cyclesDeletable = viewmodel.cycles.size > 1
                // The list uses the lighter tone while each cell uses the dark color, so the gaps
                // between cells show as lighter stripes.
                LazyColumn(Modifier.background(workoutLighterTone.value).fillMaxWidth()) {
                    items(viewmodel.cycles) { cycle ->
                        CycleCell(
                            cycle = cycle,
                            cellColor = workoutDarkColor.value,
                            onClick = NavigateToCycleEditor(navController),
                            onDelete = { viewmodel.deleteCycle(it) },
                            deletable = cyclesDeletable
                        )
                    }

                    // The add button is the final lazy item, so it scrolls with the cycles and
                    // always sits after the last one.
                    item {
                        IconButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(workoutDarkColor.value),
                            onClick = { viewmodel.addCycle() }
                        ) {
                            Icon(imageVector = Icons.Default.Add, contentDescription = null)
                        }
                    }
                }
            }
        }

        // Choosing a color calls setColor, which changes workoutColor, the key of the effect
        // above, and so restarts all three tone animations toward the new color.
        ColorPicker(
            colorList = WorkoutColor.allColors.map { it.color },
            initialSelection = viewmodel.workoutColor.colorCode
        ) { viewmodel.setColor(it) }
    }
}

/**
 * Holds no state of its own: the field shows title, which is the placeholder text when empty, and
 * each keystroke goes to onTitleChange, so new text appears only once the caller passes the
 * updated title back.
 */
@Composable
fun WorkoutTitleHeader(
    modifier: Modifier,
    title: String,
    colors: TextFieldColors,
    onTitleChange: (String) -> Unit
) {
    Box(modifier, contentAlignment = Alignment.TopStart) {
        TextField(
            value = title,
            onValueChange = { onTitleChange(it) },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(stringResource(id = R.string.unnamed_workout)) },
            textStyle = Typo.header,
            colors = colors
        )
    }
}

@Composable
fun CycleCell(
    cycle: Cycle,
    cellColor: Color,
    onClick: (Cycle) -> Unit,
    onDelete: (Cycle) -> Unit,
    deletable: Boolean
) {
    Row(
        modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Padding comes before clip, background and clickable, so the rounded colored card is
        // inset by spacingXs from the cell above and both the background and the click area stay
        // inside the rounded shape.
        Row(
            modifier = Modifier
                .padding(start = spacingS, top = spacingXs, end = spacingS, bottom = 0.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(cellColor)
                .clickable { onClick(cycle) },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight lets the text column take all width the delete button leaves, pushing the
            // button to the end; when the button is hidden, the text spans the full card.
            Column(
                modifier = Modifier
                    .padding(spacingS)
                    .weight(1f),
                Arrangement.Top,
                Alignment.Start
            ) {
                // Only an empty name falls back to the localized placeholder; a name of spaces is
                // shown as it is.
                Text(
                    text = cycle.name.ifEmpty { stringResource(R.string.unnamed_cycle) },
                    style = Typo.body
                )
                // Shows the cycle's total duration as text from asRoundedTimeString, which is
                // given the current context.
                Text(
                    text = cycle.duration().asRoundedTimeString(LocalContext.current),
                    style = Typo.info
                )
            }
            if (deletable) {
                // The button is drawn at 70% opacity, and a tap passes this cell's cycle to
                // onDelete.
                IconButton(
                    modifier = Modifier.alpha(0.7f),
                    onClick = { onDelete(cycle) }
                ) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = stringResource(R.string.action_delete)
                    )
                }
            }
        }
    }
}
