/*
 * Turns a per-cycle key function into an index-based (Int) -> Any lookup.
 */
package at.solmebex.bigtimer.ui.root.editworkout

import at.solmebex.bigtimer.data.dto.Cycle

private class ItemKeyLookup(
    private val key: (Cycle) -> Any,
    private val items: List<Cycle>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
