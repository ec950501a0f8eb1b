/*
 * Builds the scrollable settings screen: a header, three general settings (background mode,
 * countdown seconds, vibrations), a second header and three sound choices. Each setting is an
 * ExpandableView whose one-line summary is read from the injected PreferencesViewmodel during
 * composition and whose body is a picker that reports choices back through the viewmodel's update
 * methods. Whether a card is open is local UI state in a remembered SettingState, toggled by
 * tapping the card. It is kept across recompositions but not stored in the viewmodel, so it is
 * lost when the screen leaves composition.
 */
package at.solmebex.bigtimer.ui.root.prefs

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import at.solmebex.bigtimer.R
import at.solmebex.bigtimer.ui.customview.BooleanPicker
import at.solmebex.bigtimer.ui.customview.ExpandableView
import at.solmebex.bigtimer.ui.customview.NumberPicker
import at.solmebex.bigtimer.ui.customview.StringPicker
import at.solmebex.bigtimer.ui.theme.SettingColor
import at.solmebex.bigtimer.ui.theme.Typo
import at.solmebex.bigtimer.ui.theme.background
import at.solmebex.bigtimer.ui.theme.spacingS
import at.solmebex.bigtimer.ui.theme.spacingXs

/**
 * This opt-in marker makes the experimental animation requirement part of this function's
 * signature, so every caller must opt in as well.
 */
@ExperimentalAnimationApi
@Composable
fun PreferencesScreen(
    viewmodel: PreferencesViewmodel = hiltViewModel()
) {
    // Padding comes after verticalScroll, so it belongs to the scrolling content and moves with
    // it. There is no top padding because each header Text adds its own top spacing.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(background)
            .verticalScroll(rememberScrollState())
            .padding(
                start = spacingS,
                end = spacingS,
                bottom = spacingS
            ),
        verticalArrangement = Arrangement.Top,
    ) {
        // Expansion state and background color of a single setting entry
        class SettingState(expandedIn : Boolean = false, val backgroundColor: Color = background){
            /**
             * Because this is backed by mutableStateOf, the ExpandableView that reads it
             * recomposes whenever a tap flips the value.
             */
            var expanded by mutableStateOf(expandedIn)
            /**
             * This is called only from the card's clickable in settingModifier, so each tap opens
             * or closes exactly one entry.
             */
            fun changeExpandedState(){
                expanded = !expanded
            }
        }

        // Rounded, clickable card that toggles the setting's expansion
        val settingModifier = { settingState: SettingState ->
            Modifier
                .fillMaxWidth()
                .padding(bottom = spacingXs)
                .clip(RoundedCornerShape(8.dp))
                .background(settingState.backgroundColor)
                .clickable(onClick = {settingState.changeExpandedState()})
                .padding(spacingXs)
        }

        // This header groups the first three entries, which all share SettingColor.setting1.
        Text(
            text = stringResource(R.string.setting_header),
            modifier = Modifier
                .padding(top = spacingS, bottom = spacingXs),
            style = Typo.bigHeader
        )
        //Background
        val backgroundSetting = remember { SettingState(backgroundColor = SettingColor.setting1) }
        // settingModifier adds the bottom spacing before clip and click, so the gap between cards
        // is outside the card and can't be tapped. The final padding is inside the clickable area.
        ExpandableView(
            settingModifier(backgroundSetting),
            stringResource(R.string.setting_supports_background),
            (if (viewmodel.backgroundModeEnabled) stringResource(R.string.on) else stringResource(
                R.string.off
            )),
            stringResource(R.string.setting_supports_background_hint),
            backgroundSetting.expanded
        ) {
            // The picker gets the current flag, and each choice is passed to
            // updateBackgroundModeEnabled. The On/Off summary above reads the same property, so
            // both show the same source.
            BooleanPicker(
                initialValue = viewmodel.backgroundModeEnabled,
                onSelection = { viewmodel.updateBackgroundModeEnabled(it) }
            )
        }

        //TickSeconds
        val settingTicks = remember { SettingState(backgroundColor = SettingColor.setting1) }
        // The summary formats the seconds resource with countdownDuration as its argument.
        ExpandableView(
            settingModifier(settingTicks),
            stringResource(R.string.setting_tick_seconds),
            stringResource(R.string.seconds,viewmodel.countdownDuration),
            stringResource(R.string.setting_hint_tick_seconds),
            settingTicks.expanded
        ) {
            // The same seconds resource is formatted with an empty argument, so the picker's
            // suffix uses the summary's wording without a number. Choices are limited to 1 to 20.
            NumberPicker(
                range = IntRange(1, 20),
                selectedIndex = viewmodel.countdownDuration,
                postfix = stringResource(R.string.seconds,""),
                onSelection = { viewmodel.updateCountdownDuration(it) }
            )
        }
        //Vibrations
        val vibrationSetting = remember { SettingState(backgroundColor = SettingColor.setting1) }
        // This works the same way as the background entry, but it reads and writes
        // vibrationsEnabled.
        ExpandableView(
            settingModifier(vibrationSetting),
            stringResource(R.string.setting_vibrations),
            (if (viewmodel.vibrationsEnabled) stringResource(R.string.on) else stringResource(
                R.string.off
            )),
            stringResource(R.string.setting_vibrations_hint),
            vibrationSetting.expanded
        ) {
            BooleanPicker(
                initialValue = viewmodel.vibrationsEnabled,
                onSelection = { viewmodel.updateVibrationsEnabled(it) }
            )
        }

        // The sound entries below use SettingColor.setting2, which sets them apart from the
        // general settings above.
        Text(
            text = stringResource(R.string.setting_header_sounds),
            modifier = Modifier
                .padding(top = spacingS, bottom = spacingXs),
            style = Typo.bigHeader
        )
        //Countdown Tick
        val allSoundsList = viewmodel.allSounds.map { it.name }
        // The sound names are rebuilt on every recomposition. Each stored sound id is used
        // directly as an index into this list, so it must lie in 0 until its size. An id outside
        // that range, or an empty list, makes the summary lookup throw. For example, with three
        // sounds and tickSoundId 2, the summary shows the third name.
        val countdownTickSetting = remember { SettingState(backgroundColor = SettingColor.setting2) }
        // The card is collapsed at first, so only the name of the chosen tick sound shows until it
        // is tapped.
        ExpandableView(
            settingModifier(countdownTickSetting),
            stringResource(R.string.setting_sound_tick),
            allSoundsList[viewmodel.tickSoundId],
            stringResource(R.string.setting_sound_tick_hint),
            countdownTickSetting.expanded
        ) {
            // The picker shares the same name list, so the index it reports means the same sound
            // as the index used for the summary.
            StringPicker(
                strings = allSoundsList,
                selectedIndex = viewmodel.tickSoundId,
                onSelection = { viewmodel.updateTickSoundId(it) }
            )
        }
        //Interval Start

        val countdownBreakSetting = remember { SettingState(backgroundColor = SettingColor.setting2) }
        // The sound played when a break starts is picked from the same list and indexed by
        // breakStartSoundId.
        ExpandableView(
            settingModifier(countdownBreakSetting),
            stringResource(R.string.setting_sound_break),
            allSoundsList[viewmodel.breakStartSoundId],
            stringResource(R.string.setting_sound_break_hint),
            countdownBreakSetting.expanded
        ) {
            // Choices go to updateBreakSoundId, and the summary reads breakStartSoundId.
            StringPicker(
                strings = allSoundsList,
                selectedIndex = viewmodel.breakStartSoundId,
                onSelection = { viewmodel.updateBreakSoundId(it) }
            )
        }

        //Workout Finished
        val countdownFinishedSetting = remember { SettingState(backgroundColor = SettingColor.setting2) }
        // This is the last entry, for the sound played when the workout finishes. It reads
        // finishedSoundId.
        ExpandableView(
            settingModifier(countdownFinishedSetting),
            stringResource(R.string.setting_sound_workoutFinished),
            allSoundsList[viewmodel.finishedSoundId],
            stringResource(R.string.setting_sound_workoutFinished_hint),
            countdownFinishedSetting.expanded
        ) {
            // Choices go to updateFinishedSoundId, which completes the round trip from picker to
            // viewmodel to summary used by every entry.
            StringPicker(
                strings = allSoundsList,
                selectedIndex = viewmodel.finishedSoundId,
                onSelection = { viewmodel.updateFinishedSoundId(it) }
            )
        }
    }
}
