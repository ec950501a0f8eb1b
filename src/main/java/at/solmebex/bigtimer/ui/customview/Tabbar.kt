/*
 * Builds a tab layout that shows only the selected item's content in a stretching area, above a
 * thin separator and a row of icon-and-label tabs. One remembered index, starting at 0, drives
 * both the content area and the tab colors. A click on a tab writes its index, which recomposes
 * the content and every tab's tint. Colors and font come from a TabBarStyle whose defaults use
 * theme values.
 */
package at.solmebex.bigtimer.ui.customview

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import at.solmebex.bigtimer.ui.theme.accent
import at.solmebex.bigtimer.ui.theme.onBackground
import at.solmebex.bigtimer.ui.theme.spacingXs
import at.solmebex.bigtimer.ui.theme.Typo

@Composable
fun TabBar(
    modifier: Modifier = Modifier,
    items: List<TabBarItem>,
    style: TabBarStyle = TabBarStyle(
        backgroundColor = onBackground.copy(alpha = 0.05f),
        seperatorColor = Color.Transparent,
        selectedColor = accent,
        deselectedColor = onBackground.copy(alpha = 0.4f),
        textFont = Typo.smallInfo,
    )
) {
    val scope = rememberCoroutineScope()
    // The index survives recomposition but resets to 0 if TabBar leaves composition; it is not
    // checked against items, so if the list shrinks below it, no content shows and no tab is
    // highlighted.
    val selectedViewIndex = remember {
        mutableStateOf(0)
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives this box all the height left after the separator and the tab row, which
        // keeps the tabs pinned at the bottom.
        Box(
            Modifier
                .fillMaxWidth()
                .weight(1f), contentAlignment = Alignment.TopStart) {
            // Only the matching item is composed, so leaving a tab drops any state remembered
            // inside its content.
            for (index in items.indices) {
                if (index == selectedViewIndex.value) {
                    items[index].content()
                }
            }

        }
        // This empty 1dp row acts as the separator line; with the default transparent color it
        // shows as a plain gap.
        Row(
            Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(style.seperatorColor),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
        }
        Row(
            Modifier
                .fillMaxWidth()
                .background(style.backgroundColor)
                .padding(spacingXs),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            for (index in items.indices) {
                val tab = items[index]
                // Each tab gets its own interaction source, and indication = null below turns off
                // the click ripple.
                val interactionSource = remember { MutableInteractionSource() }
                // Equal weights split the width evenly, so three tabs each take a third of the
                // padded row.
                Column(
                    Modifier
                        .weight(1f)
                        .clickable(interactionSource = interactionSource, indication = null) {
                            selectedViewIndex.value = index
                        },
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Icon(
                        imageVector = tab.icon,
                        contentDescription = null,
                        tint = if (selectedViewIndex.value == index) style.selectedColor
                        else style.deselectedColor
                    )
                    Text(
                        text = tab.name,
                        color = if (selectedViewIndex.value == index) style.selectedColor
                        else style.deselectedColor,
                        style = style.textFont
                    )
                }
            }
        }

    }

}
