/*
 * Starts the app fresh and checks that the first screen shows both tab labels and the two seeded
 * example sets.
 */
package at.solmebex.bigtimer

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import at.solmebex.bigtimer.ui.root.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@OptIn(ExperimentalAnimationApi::class)
@RunWith(AndroidJUnit4::class)
class FirstStartTest {

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun firstStartShowsBothTabsAndTheExampleSets() {
        val activity = compose.activity
        // The list header text may match more than one node, so the first match is taken.
        // onNodeWithText fails when several nodes match.
        compose.onAllNodesWithText(activity.getString(R.string.set_list_header))[0].assertExists()
        compose.onNodeWithText(activity.getString(R.string.setting_header)).assertExists()
        compose.onNodeWithText(activity.getString(R.string.example_set)).assertExists()
        compose.onNodeWithText(activity.getString(R.string.example_set2)).assertExists()
    }
}
