/*
 * Names the two directions a timer can take: Up and Down.
 */
package at.solmebex.bigtimer.ui.root.workout

enum class TimerDirection {
    Up,
    Down
}
