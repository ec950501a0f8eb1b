/*
 * Draws a running workout as a full-screen colored bar whose height follows the timer, with round,
 * cycle name and time text centered on top of it. WorkoutScreen reads all state from the viewmodel
 * and passes it down as plain values. The child composables report user actions back through
 * lambdas, which call the viewmodel's update, reset, play/pause and next methods. A local flag,
 * flipped by tapping the bar, controls the overlay with the back button, volume slider and
 * playback actions, and also controls whether the cycle counter is visible. A stop lifecycle event
 * is forwarded to the viewmodel.
 */
package at.solmebex.bigtimer.ui.root.workout

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Replay
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import at.solmebex.bigtimer.R
import at.solmebex.bigtimer.general.extension.asTimeString
import at.solmebex.bigtimer.ui.customview.OnLifecycleEvent
import at.solmebex.bigtimer.ui.customview.ScopedView
import at.solmebex.bigtimer.ui.theme.Typo
import at.solmebex.bigtimer.ui.theme.background
import at.solmebex.bigtimer.ui.theme.onBackground
import at.solmebex.bigtimer.ui.theme.spacingS
import at.solmebex.bigtimer.ui.theme.spacingSM
import at.solmebex.bigtimer.ui.theme.transparentBackground

@Composable
fun WorkoutScreen(navController: NavController, viewmodel: WorkoutViewmodel = hiltViewModel()) {
    // With no workout, or one already finished, nothing is drawn and the screen leaves itself.
    // Returning early keeps the rest of the body from reading a missing workout. LaunchedEffect
    // keyed on Unit runs navigateUp once while this branch stays in composition, not on every
    // recomposition.
    if (viewmodel.workout == null || viewmodel.workoutFinished) {
        LaunchedEffect(Unit) { navController.navigateUp() }
        return
    }
    // Only ON_STOP is acted on, so the viewmodel hears when the app goes to the background; every
    // other lifecycle event is ignored.
    OnLifecycleEvent { _, event ->
        when (event) {
            Lifecycle.Event.ON_STOP -> viewmodel.onApplicationMovedToBackground()
            else -> { }
        }
    }

    // Kept with remember, so it survives recomposition but resets whenever this screen leaves and
    // re-enters composition. Both the bar's tap handler and the counter's visibility read it.
    var showSettings by remember { mutableStateOf(false) }

    // Children of a Box stack in order, so the bar and info are drawn first and the overlay rows
    // are painted above them.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(background)) {
        ScopedView {
            WorkoutTimer(
                modifier = Modifier.fillMaxSize(),
                timeState = viewmodel.timeState,
                designState = viewmodel.designState,
                onClicked = { showSettings = !showSettings },
            )
            WorkoutTimerInfo(
                modifier = Modifier.fillMaxSize(),
                timeState = viewmodel.timeState,
                infoState = viewmodel.infoState,
                showsAdditionalInfo = showSettings,
            )
        }

        // The overlay is composed only while showSettings is true; hiding it removes the controls
        // entirely rather than making them transparent.
        if (showSettings) {
            ScopedView {
                Row(
                    modifier = Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The arguments are positional: the current volume, the change callback and
                    // the back action. The back action navigates up directly without telling the
                    // viewmodel anything.
                    WorkoutSettings(
                        viewmodel.timerVolume,
                        { viewmodel.updateTimerVolume(it) },
                        { navController.navigateUp() })
                }

                // This second full-size row pins its content to the bottom edge, lifted by
                // spacingS, while the settings row above sits at the top.
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = spacingS),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom,
                ) {
                    WorkoutActions(
                        workoutPaused = viewmodel.workoutPaused,
                        onReset = { viewmodel.resetCycleState() },
                        onPlayPause = { viewmodel.togglePlayPauseWorkout() },
                        onNext = { viewmodel.nextCycleState() },
                    )
                }
            }
        }
    }
}

@Composable
fun WorkoutTimer(modifier: Modifier, timeState: TimerTimeState, designState: TimerDesignState, onClicked: () -> Unit = {}) {
    // A goal of 0 skips the bar and its click target, so tapping the background cannot toggle the
    // overlay in that state.
    if (timeState.goalTime == 0) {
        return
    }

    // The direction decides the argument to percentage, true only for Up. The result becomes a
    // fillMaxHeight fraction, which Compose treats as 0 to 1. For example, 0.25 fills a quarter of
    // the height. Each change eases over 300 ms, so per-tick updates slide instead of jumping.
    val barHeight: Float by animateFloatAsState(
        targetValue = timeState.percentage(designState.direction == TimerDirection.Up),
        animationSpec = tween(
            durationMillis = 300,
            easing = LinearOutSlowInEasing
        ))

    // Uses the same 300 ms easing as the height, so a colour switch between cycles fades in step
    // with the bar.
    val color: Color by animateColorAsState(
        targetValue = designState.color,
        animationSpec = tween(
            durationMillis = 300,
            easing = LinearOutSlowInEasing
        ))

    // A null indication with its own interaction source makes the whole area toggle the overlay
    // without a ripple.
    Box(modifier = modifier.clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = onClicked
    )) {
        // BottomCenter anchors the bar to the bottom, so a growing fraction extends it upward.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .animateContentSize(),
            contentAlignment = Alignment.BottomCenter) {
            Box(modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(barHeight)
                .background(color))
        }
    }
}

@Composable
fun WorkoutTimerInfo(modifier: Modifier, timeState: TimerTimeState, infoState: TimerInfoState, showsAdditionalInfo: Boolean) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Drawn at half opacity so it reads as secondary to the cycle name and time below.
        Text(
            text = infoState.roundInfo,
            modifier = Modifier.alpha(0.5f),
            color = onBackground,
            style = Typo.bigInfo)
        Text(
            text = infoState.cycleName,
            color = onBackground,
            style = Typo.header)
        Text(
            text = timeState.remainingTime.asTimeString(),
            color = onBackground,
            style = Typo.superHuge)
        // The index is zero-based and is shown plus one. For example, index 2 of 5 formats with 3
        // and 5. Alpha 0 hides the text but keeps its space, so the other lines don't shift when
        // the overlay toggles.
        Text(
            text = stringResource(R.string.remaining_cycles, infoState.currentCycleIndex + 1, infoState.totalCycles),
            modifier = Modifier.alpha(if (showsAdditionalInfo) 1.0f else 0.0f),
            color = onBackground,
            style = Typo.bigInfo
        )
    }
}

/**
 * Holds no state of its own: the slider shows timerVolume and only moves when the caller feeds
 * back a new value after onVolumeChange. The Material Slider default range is 0 to 1.
 */
@Composable
fun WorkoutSettings(timerVolume: Float, onVolumeChange: (Float) -> Unit, onBackButton: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(spacingS),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Clipped to a circle before the background, so the translucent fill takes the round
        // shape.
        IconButton(
            modifier = Modifier
                .clip(CircleShape)
                .background(transparentBackground),
            onClick = onBackButton,
        ) {
            Icon(
                imageVector = Icons.Default.ArrowBack,
                contentDescription = null,
            )
        }

        // The weight gives this pill all the width the back button leaves over.
        Row(
            modifier = Modifier
                .padding(start = spacingS)
                .weight(1.0f)
                .clip(RoundedCornerShape(8.dp))
                .background(transparentBackground),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.timer_setting_volume),
                modifier = Modifier.padding(spacingS),
                style = Typo.bigInfo,
            )

            // The weight lets the slider take the space after the label. The tick colours are
            // transparent, so only the thumb and the two track colours show.
            Slider(
                value = timerVolume,
                onValueChange = onVolumeChange,
                modifier = Modifier
                    .padding(end = spacingS)
                    .weight(1.0f),
                colors = SliderDefaults.colors(
                    thumbColor = onBackground,
                    activeTrackColor = onBackground,
                    inactiveTrackColor = Color.LightGray,
                    activeTickColor = Color.Transparent,
                    inactiveTickColor = Color.Transparent),
            )
        }
    }
}

/**
 * Holds no state: the icon follows workoutPaused, and each tap is passed straight to its callback.
 * The three columns share the row width equally, and each whole column is clickable. The tap
 * target is therefore a third of the row, not just the circle around the icon.
 */
@Composable
fun WorkoutActions(workoutPaused: Boolean, onReset: () -> Unit = {}, onPlayPause: () -> Unit = {}, onNext: () -> Unit = {}) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Aligned End so the reset circle sits beside the central button. The next column mirrors
        // it with Start, so all three icons cluster near the middle.
        Column(
            modifier = Modifier
                .weight(1.0f)
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onReset),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End,
        ) {
            Column(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(transparentBackground)
                    .padding(spacingS),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Icon(
                    imageVector = Icons.Default.Replay,
                    contentDescription = stringResource(id = R.string.timer_restart),
                    modifier = Modifier.size(28.dp),
                )
            }
        }

        Column(
            modifier = Modifier
                .weight(1.0f)
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onPlayPause),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Uses the larger spacingSM padding and a 38 dp icon, so play/pause stands out from
            // the 28 dp side buttons.
            Column(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(transparentBackground)
                    .padding(spacingSM),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Shows PlayArrow while paused and Pause while running, meaning the icon shows
                // what a tap will do.
                Icon(
                    imageVector = if (workoutPaused) Icons.Default.PlayArrow else Icons.Default.Pause,
                    contentDescription = stringResource(id = R.string.start),
                    modifier = Modifier.size(38.dp),
                )
            }
        }

        // Its tap goes to onNext, which the screen wires to nextCycleState.
        Column(
            modifier = Modifier
                .weight(1.0f)
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onNext),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            Column(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(transparentBackground)
                    .padding(spacingS),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Icon(
                    imageVector = Icons.Default.ArrowForward,
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                )
            }
        }
    }
}
