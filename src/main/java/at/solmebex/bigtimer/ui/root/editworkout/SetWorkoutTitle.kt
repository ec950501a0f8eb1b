/*
 * Adapts the viewmodel's setTitle call into a callback that passes each new title string straight
 * through.
 */
package at.solmebex.bigtimer.ui.root.editworkout

class SetWorkoutTitle(private val viewmodel: EditWorkoutViewmodel) : (String) -> Unit {
    override fun invoke(title: String) {
        viewmodel.setTitle(title)
    }
}
