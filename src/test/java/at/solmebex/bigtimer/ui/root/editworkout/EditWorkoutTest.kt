/*
 * Renames the example set, changes its colour, adds a cycle and deletes it again in the editor,
 * then closes the editor. It checks that the list shows the new name and that storage holds colour
 * 5 and only the original cycle.
 */
package at.solmebex.bigtimer.ui.root.editworkout

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import at.solmebex.bigtimer.R
import at.solmebex.bigtimer.ui.root.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@OptIn(ExperimentalAnimationApi::class)
@RunWith(AndroidJUnit4::class)
class EditWorkoutTest {

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun renameRecolourAddAndDeleteACycleAreSavedAndShownInTheList() {
        compose.openWorkoutEditor(R.string.example_set, cycles = 1)
        // Replaces the title field's text, which shows the example set's name, with "Legs".
        compose.onNodeWithText(compose.string(R.string.example_set)).performTextReplacement("Legs")
        val buttons = compose.unlabelledButtons()
        // Button 0 adds a cycle, so the colour buttons start at index 1. Index 1 + 5 is the one
        // the test expects to store colour code 5.
        buttons[1 + 5].performClick()
        buttons[0].performClick()
        val added = "${compose.string(R.string.cycle)} 2"
        compose.onNodeWithText(added).assertExists()
        // Requiring an ancestor with the added cycle's name picks that cycle's delete button
        // rather than another one.
        compose.onNode(hasContentDescription(compose.string(R.string.action_delete)) and hasAnyAncestor(hasText(added)))
            .performClick()
        compose.onNodeWithContentDescription(compose.string(R.string.close)).performClick()

        compose.onNodeWithText("Legs").assertExists()
        // Saving is asynchronous, so the test waits for the stored workout under its new name to
        // reach colour code 5.
        compose.waitUntil(5_000) { compose.storedWorkout("Legs")?.workout?.colorCode == 5 }
        assertEquals(listOf(compose.string(R.string.example_cycle)), compose.storedWorkout("Legs")!!.cycles.map { it.name })
    }
}
