/*
 * Builds a Compose screen for editing one cycle of a workout, reading every shown value from
 * EditCycleViewmodel and sending each user change back through its update methods. If the
 * viewmodel has no cycle, the screen navigates up once and draws nothing. Otherwise a header row
 * shows the workout title, a text field edits the cycle title, and a scrollable column holds
 * collapsible cards for the warmup, workout and break durations, the rounds, the start sound and
 * the timer color. Each card keeps its own remembered expanded flag, which a tap on the card
 * toggles, while the picker inside the card passes its selection straight to the viewmodel.
 */
package at.solmebex.bigtimer.ui.root.editworkout.editcycle

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import at.solmebex.bigtimer.R
import at.solmebex.bigtimer.general.extension.asAnnotatedTimeString
import at.solmebex.bigtimer.ui.customview.ColorPicker
import at.solmebex.bigtimer.ui.customview.DurationPicker
import at.solmebex.bigtimer.ui.customview.ExpandableView
import at.solmebex.bigtimer.ui.customview.NumberPicker
import at.solmebex.bigtimer.ui.customview.StringPicker
import at.solmebex.bigtimer.ui.theme.CycleColor
import at.solmebex.bigtimer.ui.theme.Typo
import at.solmebex.bigtimer.ui.theme.onBackground
import at.solmebex.bigtimer.ui.theme.spacingXs
import at.solmebex.bigtimer.ui.theme.spacingXxs

/**
 * The viewmodel comes from Hilt by default, so callers usually pass only the NavController; all
 * values below are read from it during composition.
 */
@ExperimentalAnimationApi
@Composable
fun EditCycleScreen(
    navController: NavController,
    viewmodel: EditCycleViewmodel = hiltViewModel(),
) {
    // When cycle is null, the early return stops anything below from being composed;
    // LaunchedEffect keyed on Unit runs navigateUp once for this composition instead of on every
    // recomposition.
    viewmodel.cycle ?: run {
        LaunchedEffect(Unit) { navController.navigateUp() }
        return
    }
    // The root and the title field both use the workout color's darker tone as background, so the
    // text field blends into the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(viewmodel.workoutColor.darkerTone),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Back button.
            IconButton(
                onClick = { navController.navigateUp() },
                content = {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_arrow_back),
                        contentDescription = "Navigate back",
                        tint = onBackground
                    )
                }
            )
            // Name of the Workout.
            val title = viewmodel.workoutTitle.takeIf { it.isNotEmpty() }
                ?: stringResource(id = R.string.unnamed_set)
            // An empty workoutTitle such as "" falls back to the unnamed_set string resource, so
            // the header is never blank.
            Text(
                text = title,
                style = Typo.body,
            )
        }

        // Editable title.
        val title = viewmodel.cycleTitle
        // The field is controlled: its text is always viewmodel.cycleTitle, so a keystroke only
        // shows up once updateTitle has changed that value. Transparent indicator colors remove
        // the underline.
        TextField(
            value = title,
            onValueChange = { viewmodel.updateTitle(it) },
            modifier = Modifier.fillMaxWidth(),
            textStyle = Typo.header,
            placeholder = {
                Text(
                    "Title",
                    style = Typo.header,
                    color = onBackground.copy(alpha = ContentAlpha.medium),
                )
            },
            colors = TextFieldDefaults.textFieldColors(
                textColor = onBackground,
                backgroundColor = viewmodel.workoutColor.darkerTone,
                cursorColor = onBackground,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            ),
        )

        // Area for all the different settings.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(start = spacingXs, top = 0.dp, end = spacingXs, bottom = spacingXs),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Expanded state of a single setting.
            class SettingState(expanded: Boolean = false) {
                /**
                 * Backing the flag with mutableStateOf makes ExpandableView recompose when it
                 * changes; remember at each use site keeps one instance per card across
                 * recompositions.
                 */
                var expanded: Boolean by mutableStateOf(expanded)

                /**
                 * Called from the clickable in settingModifier, so a tap anywhere on a card opens
                 * or closes it.
                 */
                fun changeExpandedState() {
                    expanded = expanded.not()
                }
            }

            // The context is needed by asAnnotatedTimeString to format the duration subtitles.
            val context = LocalContext.current

            // Modifier order matters here: the outer padding spaces the cards apart, clip comes
            // before background so the fill is rounded, clickable after clip keeps the touch area
            // inside the rounded shape, and the final padding sits inside the clickable area, so
            // the card's inner margin also reacts to taps.
            val settingModifier = { state: SettingState ->
                Modifier
                    .fillMaxWidth()
                    .padding(spacingXxs)
                    .clip(RoundedCornerShape(8.dp))
                    .background(viewmodel.workoutColor.darkColor)
                    .clickable { state.changeExpandedState() }
                    .padding(spacingXs)
            }

            // Warmup duration picker.
            val warmup = remember { SettingState() }
            // The subtitle shows the current warmup duration in formatted form, and the picker
            // starts from that same value.
            ExpandableView(
                modifier = settingModifier(warmup),
                title = stringResource(R.string.cycle_setting_warumup),
                subTitle = viewmodel.warmupDuration.asAnnotatedTimeString(context),
                description = stringResource(R.string.cycle_setting_hint_warumup),
                expanded = warmup.expanded
            ) {
                // Each selection goes straight to updateWarmupDuration; there is no separate save
                // step on this screen.
                DurationPicker(
                    initialDuration = viewmodel.warmupDuration,
                    onSelection = { viewmodel.updateWarmupDuration(it) }
                )
            }

            // Workout duration picker.
            val training = remember { SettingState() }
            ExpandableView(
                modifier = settingModifier(training),
                title = stringResource(R.string.cycle_setting_workout),
                subTitle = viewmodel.workoutDuration.asAnnotatedTimeString(context),
                description = stringResource(R.string.cycle_setting_hint_workout),
                expanded = training.expanded,
            ) {
                // Works like the warmup picker but reads and writes the workout duration.
                DurationPicker(
                    initialDuration = viewmodel.workoutDuration,
                    onSelection = { viewmodel.updateWorkoutDuration(it) }
                )
            }

            // Break duration picker.

            val breakSetting = remember { SettingState() }

            // With one round there is no gap between rounds, so the break card is only dimmed: for
            // example, rounds = 1 gives alpha 0.5f. The card stays clickable and its picker still
            // edits the value.
            val breakDisabled = viewmodel.rounds <= 1

            ExpandableView(
                modifier = settingModifier(breakSetting)
                    .alpha(if (breakDisabled) 0.5f else 1f),
                title = stringResource(R.string.cycle_setting_break),
                subTitle = viewmodel.breakDuration.asAnnotatedTimeString(context),
                description = stringResource(R.string.cycle_setting_hint_break),
                expanded = breakSetting.expanded,
            ) {
                // The break duration stays editable even when the card is dimmed.
                DurationPicker(
                    initialDuration = viewmodel.breakDuration,
                    onSelection = { viewmodel.updateBreakDuration(it) }
                )
            }

            // Rounds picker.
            val repeats = remember { SettingState() }
            // Picks the singular or plural resource: rounds = 1 gives "1 " plus the repeat string,
            // and rounds = 5 gives "5 " plus the repeats string.
            val lowerText =
                if (viewmodel.rounds == 1) "1 " + stringResource(id = R.string.cycle_setting_repeat)
                else viewmodel.rounds.toString() + " " + stringResource(id = R.string.cycle_setting_repeats)
            ExpandableView(
                modifier = settingModifier(repeats),
                title = stringResource(R.string.cycle_setting_repeats),
                subTitle = lowerText,
                description = stringResource(R.string.cycle_setting_hint_repeats),
                expanded = repeats.expanded,
            ) {
                // Offers 1 to 100 rounds and passes the current count as selectedIndex. Each
                // choice goes to updateRounds, which also controls whether the break card above is
                // dimmed.
                NumberPicker(
                    range = 1..100,
                    selectedIndex = viewmodel.rounds,
                    postfix = " " + stringResource(id = R.string.cycle_setting_repeats),
                    postfixSingular = " " + stringResource(id = R.string.cycle_setting_repeat),
                    onSelection = { viewmodel.updateRounds(it) }
                )
            }

            // Sound picker.
            val sounds = viewmodel.allSounds.map { it.name }
            // The sound names are rebuilt from allSounds on each recomposition; their order is
            // what startSoundId indexes into.
            val sound = remember { SettingState() }
            // The subtitle is looked up as sounds[startSoundId], so startSoundId must be a valid
            // index into allSounds, or the list access throws IndexOutOfBoundsException.
            ExpandableView(
                modifier = settingModifier(sound),
                title = stringResource(R.string.cycle_setting_startSound),
                subTitle = sounds[viewmodel.startSoundId],
                description = stringResource(R.string.cycle_setting_hint_startSound),
                expanded = sound.expanded,
            ) {
                // The trailing lambda receives the chosen index into sounds and stores it as the
                // new start sound id.
                StringPicker(strings = sounds, selectedIndex = viewmodel.startSoundId) { viewmodel.updateStartSoundId(it) }
            }

            // Color picker.
            val colorSetting = remember { SettingState() }
            // This card has no subtitle; the current color is shown only inside the picker, which
            // offers CycleColor.allColors with viewmodel.colorCode as the current choice.
            ExpandableView(
                modifier = settingModifier(colorSetting),
                title = stringResource(R.string.cycle_setting_timer_color),
                description = stringResource(R.string.cycle_setting_hint_timer_color),
                expanded = colorSetting.expanded,
            ) {
                // The trailing lambda passes the color the user picks on to updateColorCode.
                ColorPicker(CycleColor.allColors, viewmodel.colorCode) {
                    viewmodel.updateColorCode(it)
                }
            }
        }
    }
}
