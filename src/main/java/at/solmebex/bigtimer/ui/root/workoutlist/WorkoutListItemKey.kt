/*
 * Maps a list index to the key of the item there.
 */
package at.solmebex.bigtimer.ui.root.workoutlist

internal class WorkoutListItemKey(
    private val key: (Any) -> Any,
    private val items: List<Any>
): (Int) -> Any {
    override fun invoke(idx: Int): Any = key(items[idx])
}
