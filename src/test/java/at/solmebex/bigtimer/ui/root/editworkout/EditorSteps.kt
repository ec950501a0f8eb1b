@file:OptIn(ExperimentalAnimationApi::class)

package at.solmebex.bigtimer.ui.root.editworkout

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.room.Room
import androidx.test.espresso.IdlingRegistry
import androidx.test.espresso.IdlingResource
import androidx.test.ext.junit.rules.ActivityScenarioRule
import at.solmebex.bigtimer.BigTimer
import at.solmebex.bigtimer.R
import at.solmebex.bigtimer.data.dto.WorkoutWithCycle
import at.solmebex.bigtimer.data.source.WorkoutDb
import at.solmebex.bigtimer.ui.root.MainActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

typealias AppRule = AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>

fun AppRule.string(id: Int, vararg args: Any): String = activity.getString(id, *args)

val AppRule.app: BigTimer get() = activity.application as BigTimer

/** What Room holds, read through a second instance of the app's database on the same file. */
fun AppRule.stored(): List<WorkoutWithCycle> {
    val db = Room.databaseBuilder(app, WorkoutDb::class.java, WorkoutDb.DATABASE_NAME).build()
    return try { runBlocking { db.workoutDao.getWorkouts() } } finally { db.close() }
}

fun AppRule.storedWorkout(name: String): WorkoutWithCycle? = stored().firstOrNull { it.workout.name == name }

/**
 * Compose applies state written outside a touch (a Room flow feeding a screen, a picker's listener)
 * through a global snapshot manager started once per JVM. When an earlier test ends while its apply
 * is still queued on the main looper, it never runs again in later tests, and each wait for idle
 * pumps the test clock until it times out. This resource applies those writes on every idle check.
 */
private object AppliesGlobalWrites : IdlingResource {
    override fun getName() = "AppliesGlobalWrites"
    override fun isIdleNow() = true.also { Snapshot.sendApplyNotifications() }
    override fun registerIdleTransitionCallback(callback: IdlingResource.ResourceCallback?) = Unit
}

/** Waits for the seeded example set, expands its cell in the list and taps Edit. */
fun AppRule.openWorkoutEditor(nameId: Int, cycles: Int) {
    IdlingRegistry.getInstance().register(AppliesGlobalWrites)
    val name = string(nameId)
    waitUntil(5_000) { app.workoutManager.workouts.any { it.workout.name == name && it.cycles.size == cycles } }
    onNodeWithText(name).performClick()
    onNodeWithText(string(R.string.edit)).performClick()
    waitForIdle()
}

/** Opens the editor of the first example set's only cycle. */
fun AppRule.openCycleEditor() {
    openWorkoutEditor(R.string.example_set, cycles = 1)
    onNodeWithText(string(R.string.example_cycle)).performClick()
    waitForIdle()
}

/** The workout editor's add button, then its colour buttons: the buttons that carry no label. */
fun AppRule.unlabelledButtons() = onAllNodes(
    SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and
        SemanticsMatcher.keyNotDefined(SemanticsProperties.ContentDescription)
)

/** Taps the header of the setting card titled [titleId] in the cycle editor, which folds it in or out. */
fun AppRule.tapSetting(titleId: Int) {
    onNodeWithText(string(titleId)).performScrollTo().performTouchInput { click(Offset(centerX, 20f)) }
    waitForIdle()
}

/** The Android number pickers now on screen, top to bottom. */
fun AppRule.pickers(): List<NumberPicker> {
    fun collect(view: View): List<NumberPicker> = when (view) {
        is NumberPicker -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { collect(view.getChildAt(it)) }
        else -> emptyList()
    }
    return collect(activity.window.decorView)
}

/** Turns the picker to [value] as a scroll by the user does: the value moves, the listener hears it. */
fun AppRule.pick(picker: NumberPicker, value: Int) {
    runOnIdle {
        val old = picker.value
        picker.value = value
        shadowOf(picker).onValueChangeListener.onValueChange(picker, old, value)
    }
    waitForIdle()
}

val NumberPicker.shownText: String get() = (getChildAt(0) as EditText).text.toString()
