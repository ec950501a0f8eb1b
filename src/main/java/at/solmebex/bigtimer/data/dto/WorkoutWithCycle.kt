/*
 * Room loads the workout with all cycles whose workoutId matches its id; duration() sums their
 * lengths, giving zero if there are none.
 */
package at.solmebex.bigtimer.data.dto

import androidx.room.Embedded
import androidx.room.Relation

data class WorkoutWithCycle(
    @Embedded val workout: Workout,
    @Relation(parentColumn = "id", entityColumn = "workoutId", entity = Cycle::class)
    val cycles: List<Cycle>
) {
    fun duration() = cycles.sumOf { it.duration() }
}
