/*
 * Fills all the space the parent gives it with a dark gray box whose content is aligned to the top
 * start corner; no child content is placed inside it yet.
 */
package at.solmebex.bigtimer.ui.root.history

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun HistoryScreen() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.DarkGray),
        contentAlignment = Alignment.TopStart
    ) {
    }
}
