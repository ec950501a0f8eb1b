/*
 * Two fixed setting colors, reached through the companion without an instance.
 */
package at.solmebex.bigtimer.ui.theme

import androidx.compose.ui.graphics.Color

class SettingColor {

    companion object {
        val setting1 = Color(0xFF0077B6)
        val setting2 = Color(0xFF1F896F)
    }

}
