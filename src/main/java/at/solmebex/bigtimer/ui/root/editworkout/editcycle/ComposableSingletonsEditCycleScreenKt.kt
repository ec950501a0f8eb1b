/*
 * Holds two composable lambdas as fields of one object, so each screen that uses them gets the
 * same instances instead of new ones on every composition. One draws the default back arrow icon
 * with no content description; the other draws a header text for a cycle.
 */
package at.solmebex.bigtimer.ui.root.editworkout.editcycle

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import at.solmebex.bigtimer.R
import at.solmebex.bigtimer.ui.theme.Typo

object ComposableSingletonsEditCycleScreenKt
{
    internal val backArrowIcon: @Composable () -> Unit = {
        Icon(Icons.Default.ArrowBack, contentDescription = null)
    }

    // Draws the unnamed_cycle string in white header type at half opacity.
    internal val unnamedCycleHeader: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.unnamed_cycle),
            modifier = Modifier.alpha(0.5f),
            color = Color.White,
            style = Typo.header
        )
    }
}
