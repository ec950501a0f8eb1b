/*
 * Draws a centered add button as a lazy-list entry; pressing it asks the view model to create a
 * workout and passes the new id to the caller's callback.
 */
package at.solmebex.bigtimer.ui.root.workoutlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import at.solmebex.bigtimer.ui.theme.background
import at.solmebex.bigtimer.ui.theme.onBackground
import at.solmebex.bigtimer.ui.theme.spacingS

import java.util.UUID

 /**
  * onNewWorkout is never called here directly; it is handed to createNewWorkout, which calls it
  * with the id of the added workout.
  */
 class NewWorkoutItem(
    private val viewmodel: WorkoutListViewmodel,
    private val onNewWorkout: (UUID) -> Unit
) {
    @Composable
    fun LazyItemScope.Content() {
        Box(
            modifier = Modifier
                .padding(top = spacingS, bottom = spacingS)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Button(
                    onClick = {
                        viewmodel.createNewWorkout(onNewWorkout)
                    },
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = background,
                        contentColor = onBackground,
                    ),
                    content = { Icon(Icons.Default.Add, "Add Workout") })
            }
        }
    }
}
