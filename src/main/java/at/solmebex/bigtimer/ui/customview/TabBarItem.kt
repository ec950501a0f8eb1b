/*
 * Holds a tab's name, icon and the composable content that belongs to it.
 */
package at.solmebex.bigtimer.ui.customview

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

data class TabBarItem(
    val name: String,
    val content: @Composable () -> Unit,
    val icon: ImageVector
)
