/*
 * Renders the saved workouts as expandable, colour-coded cards and routes their actions either to
 * navigation or to the view model. WorkoutListScreen reads viewmodel.workouts and keeps a per-id
 * map of which cards are open. It passes each card its expanded flag plus callbacks. WorkoutCell
 * holds no state of its own and only reports taps. Start and edit navigate with the workout id as
 * the workoutId route parameter, delete is handed to deleteWorkout, and an add icon asks the view
 * model to create a workout whose new id then opens the edit screen.
 */
package at.solmebex.bigtimer.ui.root.workoutlist

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import at.solmebex.bigtimer.R
import at.solmebex.bigtimer.data.dto.WorkoutWithCycle
import at.solmebex.bigtimer.general.extension.asRoundedTimeString
import at.solmebex.bigtimer.ui.Screen
import at.solmebex.bigtimer.ui.customview.CustomExpandableView
import at.solmebex.bigtimer.ui.theme.Typo
import at.solmebex.bigtimer.ui.theme.WorkoutColor
import at.solmebex.bigtimer.ui.theme.background
import at.solmebex.bigtimer.ui.theme.spacingL
import at.solmebex.bigtimer.ui.theme.spacingS
import at.solmebex.bigtimer.ui.theme.spacingXl
import at.solmebex.bigtimer.ui.theme.spacingXs
import java.util.UUID

/**
 * The default view model comes from Hilt via hiltViewModel, so when the screen is shown from a
 * navigation graph it is scoped to the current back stack entry.
 */
@ExperimentalAnimationApi
@Composable
fun WorkoutListScreen(
    navController: NavController,
    viewmodel: WorkoutListViewmodel = hiltViewModel()
) {
    // Receives the id from createNewWorkout and passes it to the edit screen as the workoutId
    // route parameter.
    val onNewWorkout = { id: UUID ->
        navController.navigate(
            Screen.EditWorkoutScreen.routeWithSetParam("workoutId", id.toString())
        ) {
            // launchSingleTop avoids stacking a second copy of the edit destination when it is
            // already on top of the back stack.
            launchSingleTop = true
        }
    }

    Box(
        modifier = Modifier
            .background(background)
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Expanded flags keyed by workout id, remembered for as long as this Box stays in
        // composition. Reads compare the value with true, so an id with no entry counts as
        // collapsed.
        val workoutCellExpandedStates = remember {
            mutableStateMapOf<UUID, Boolean>().apply {
                viewmodel.workouts.associate { it.workout.id to false }
            }
        }

        // The larger bottom padding keeps the last card and the trailing add icon clear of the
        // screen edge.
        LazyColumn(
            contentPadding = PaddingValues(
                start = spacingS,
                top = 0.dp,
                end = spacingS,
                bottom = spacingXl
            )
        ) {
            // Both add items are always present in the list, but exactly one of them draws an
            // icon: this leading one when there are no workouts, the trailing one otherwise. A
            // list with content therefore shows the icon after the last card, and an empty list
            // shows it at the top.
            item {
                if (viewmodel.workouts.isEmpty()) {
                    Icon(
                        imageVector = Icons.Default.Add,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = spacingS)
                            .clickable { viewmodel.createNewWorkout(onNewWorkout) }
                    )
                }
            }
            // Each card's expanded state is looked up by its id rather than its position, so
            // deleting a workout does not shift open or closed states onto its neighbours.
            // onClicked flips the entry: missing or false becomes true, and true becomes false.
            items(viewmodel.workouts) { workout ->
                val id = workout.workout.id
                // Start and edit navigate without launchSingleTop, unlike the path for a new
                // workout. Both build their route from the WorkoutWithCycle the cell passes back,
                // not from the captured id.
                WorkoutCell(
                    workout = workout,
                    onStartWorkout = {
                        navController.navigate(
                            Screen.WorkoutScreen.routeWithSetParam("workoutId", it.workout.id.toString())
                        )
                    },
                    onEditWorkout = {
                        navController.navigate(
                            Screen.EditWorkoutScreen.routeWithSetParam("workoutId", it.workout.id.toString())
                        )
                    },
                    onDeleteWorkout = { viewmodel.deleteWorkout(it) },
                    onClicked = { workoutCellExpandedStates[id] = workoutCellExpandedStates[id] != true },
                    expanded = workoutCellExpandedStates[id] == true
                )
            }
            item {
                if (viewmodel.workouts.isNotEmpty()) {
                    Icon(
                        imageVector = Icons.Default.Add,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = spacingS)
                            .clickable { viewmodel.createNewWorkout(onNewWorkout) }
                    )
                }
            }
        }
    }
}

/**
 * Stateless card: the caller owns whether it is open and what each action does, and the cell only
 * draws the workout and invokes the matching callback with the same workout.
 */
@ExperimentalAnimationApi
@Composable
fun WorkoutCell(
    workout: WorkoutWithCycle,
    onStartWorkout: (WorkoutWithCycle) -> Unit,
    onEditWorkout: (WorkoutWithCycle) -> Unit,
    onDeleteWorkout: (WorkoutWithCycle) -> Unit,
    onClicked: () -> Unit,
    expanded: Boolean
) {
    // The workout's colorCode selects a pair of shades, a dark one and a regular one, which are
    // used together in the gradient below.
    val workoutColor = WorkoutColor.getWorkoutColor(workout.workout.colorCode)
    // The top padding is applied before the clip, so the gap between cards stays outside the
    // rounded, tinted area. The infinite offsets tell Compose to stretch the gradient to the drawn
    // size, running diagonally from the bottom-left corner in the dark shade to the top-right
    // corner in the regular shade.
    val background = Modifier
        .padding(top = spacingXs)
        .clip(RoundedCornerShape(10.dp))
        .background(
            Brush.linearGradient(
                listOf(workoutColor.darkColor, workoutColor.color),
                start = Offset(0f, Float.POSITIVE_INFINITY),
                end = Offset(Float.POSITIVE_INFINITY, 0f)
            )
        )
    // The click wrapper is remembered with onClicked as its key, so it is rebuilt only when a
    // different callback instance arrives.
    CustomExpandableView(
        modifier = background.clickable(onClick = remember(onClicked) { { onClicked() } }),
        header = {
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(spacingS),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The fallback applies only to an empty string. A name made of spaces is shown as
                // it is.
                val name = workout.workout.name.ifEmpty {
                    stringResource(R.string.unnamed_set)
                }
                Text(text = name, style = Typo.body)
                // The duration is computed from the workout and its cycle and formatted with the
                // current Context from LocalContext.
                Text(
                    text = workout.duration().asRoundedTimeString(LocalContext.current),
                    style = Typo.info
                )
            }
        },
        content = {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(start = spacingS, end = spacingL, bottom = spacingS),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Each action row has its own interaction source and no indication, so tapping it
                // shows no ripple. The whole row, icon and label together, is the tap target.
                Row(
                    Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onStartWorkout.invoke(workout) }
                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The icon's content description repeats the label text that sits beside
                        // it.
                        Icon(
                            imageVector = Icons.Default.PlayArrow,
                            contentDescription = stringResource(id = R.string.start)
                        )
                        Text(
                            text = stringResource(id = R.string.start),
                            modifier = Modifier.padding(start = 6.dp),
                            style = Typo.bodyExtra
                        )
                    }
                }
                // Edit is laid out the same way as start and differs only in its icon, its label
                // and the callback it invokes.
                Row(
                    Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onEditWorkout.invoke(workout) }
                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            imageVector = Icons.Default.Edit,
                            contentDescription = stringResource(id = R.string.edit)
                        )
                        Text(
                            text = stringResource(id = R.string.edit),
                            modifier = Modifier.padding(start = 6.dp),
                            style = Typo.bodyExtra
                        )
                    }
                }
                // Delete invokes its callback straight away on tap. Nothing in this card asks the
                // user to confirm first.
                Row(
                    Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onDeleteWorkout.invoke(workout) }
                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Same icon-plus-label pattern as the other two actions, here using the
                        // delete icon and string.
                        Icon(
                            imageVector = Icons.Default.Delete,
                            contentDescription = stringResource(id = R.string.delete)
                        )
                        Text(
                            text = stringResource(id = R.string.delete),
                            modifier = Modifier.padding(start = 6.dp),
                            style = Typo.bodyExtra
                        )
                    }
                }
            }
        },
        expanded = expanded
    )
}
