/*
 * Shows a row of circular color buttons that share the row width equally, keeps the selected index
 * in local state and reports each tap to the caller. The selected color is drawn opaque with a
 * faint border, and all others are faded.
 */
package at.solmebex.bigtimer.ui.customview

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import at.solmebex.bigtimer.ui.theme.spacingS

@Composable
fun ColorPicker(
    colorList: List<Color>,
    initialSelection: Int = 0,
    onSelection: (Int) -> Unit
) {
    // Remembered only once, so a later change to initialSelection does not move the selection, and
    // an index outside the list leaves every button faded.
    val selectedIndex = remember { mutableStateOf(initialSelection) }

    Row(
        modifier = Modifier.padding(spacingS),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        colorList.forEachIndexed { index, color ->
            val color = if (index == selectedIndex.value) {
                color
            } else {
                // Unselected colors keep their hue at 20% opacity, so the chosen one stands out.
                color.copy(alpha = 0.2f)
            }
            val border = if (index == selectedIndex.value) {
                BorderStroke(2.dp, Color.Black.copy(alpha = 0.2f))
            } else {
                null
            }

            // Updating the state first recomposes the row with the new highlight, and the callback
            // then gets the same index.
            Button(
                onClick = {
                    selectedIndex.value = index
                    onSelection(index)
                },
                modifier = Modifier
                    .height(40.dp)
                    .weight(1f)
                    .padding(4.dp),
                shape = CircleShape,
                border = border,
                colors = ButtonDefaults.buttonColors(backgroundColor = color),
            ) {

            }
        }
    }
}
