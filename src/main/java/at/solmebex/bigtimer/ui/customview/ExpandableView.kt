/*
 * Builds collapsible sections in Compose: ExpandableView fills the generic CustomExpandableView
 * with a title, an optional subtitle, a drop-down icon and an optional description above the
 * caller's content. Visibility comes only from the expanded argument. Nothing here reacts to
 * clicks, so the caller must hold that state and pass a new value to open or close the body.
 */
package at.solmebex.bigtimer.ui.customview

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import at.solmebex.bigtimer.ui.theme.Typo
import at.solmebex.bigtimer.ui.theme.spacingXxs

@ExperimentalAnimationApi
@Composable
fun CustomExpandableView(
    modifier: Modifier = Modifier,
    header: @Composable () -> Unit,
    content: @Composable () -> Unit,
    expanded: Boolean
) {
    Column(modifier = modifier) {
        // Space-between arrangement pushes the header's first child to the start and its last
        // child to the end, so in ExpandableView the title column sits left and the arrow right.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            header()
        }
        // Only the body is animated; the header stays in both states, and when expanded turns
        // false the body shrinks and then leaves the composition.
        AnimatedVisibility(
            visible = expanded,
            enter = expandVertically(),
            exit = shrinkVertically()
        ) {
            content()
        }
    }
}

@ExperimentalAnimationApi
@Composable
fun ExpandableView(
    modifier: Modifier = Modifier,
    title: String,
    subTitle: String? = null,
    description: String? = null,
    expanded: Boolean,
    content: @Composable () -> Unit
) {
    CustomExpandableView(
        modifier = modifier,
        header = {
            // Header content
            Column {
                Text(
                    text = title,
                    style = Typo.subhead
                )
                
                // Optional subtitle
                if (!subTitle.isNullOrEmpty()) {
                    // The subtitle is skipped for both null and empty strings, while the
                    // description below is shown whenever it is non-null, even if empty.
                    Text(
                        text = subTitle,
                        style = Typo.info
                    )
                }
            }
            
            Icon(
                imageVector = Icons.Default.ArrowDropDown,
                contentDescription = null
            )
        },
        content = {
            Column {
                // Optional description
                if (description != null) {
                    // Drawn at 70% opacity with a small top gap, setting it apart from the content
                    // below.
                    Text(
                        text = description,
                        modifier = Modifier
                            .padding(top = spacingXxs)
                            .alpha(0.7f),
                        style = Typo.description
                    )
                }
                
                // Main content
                content()
            }
        },
        expanded = expanded
    )
}
