/*
 * Stores one timed cycle of a workout as a Room row. The foreign key ties workoutId to a workout,
 * and CASCADE removes that workout's cycles when it is deleted. The companion builds new or copied
 * rows with fresh random ids, and duration() derives the total length from the stored timings.
 */
package at.solmebex.bigtimer.data.dto

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import at.solmebex.bigtimer.ui.theme.CycleColor
import java.util.UUID

@Entity(
    tableName = "cycles",
    foreignKeys = [
        ForeignKey(
            entity = Workout::class,
            parentColumns = ["id"],
            childColumns = ["workoutId"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class Cycle(
    @PrimaryKey() val id: UUID,
    @ColumnInfo(name = "workoutId", index = true) var workoutId: UUID,
    @ColumnInfo(name = "workout_duration") var workoutDuration: Int,
    @ColumnInfo(name = "warmup_duration") var warmupDuration: Int,
    @ColumnInfo(name = "rounds") var rounds: Int,
    @ColumnInfo(name = "name") var name: String,
    @ColumnInfo(name = "color_code") var colorCode: Int,
    @ColumnInfo(name = "break_duration") var breakDuration: Int,
    @ColumnInfo(name = "start_sound_id") var startSoundId: Int,
    @ColumnInfo(name = "order_number", index = true) var orderNumber: Int
) {
    companion object {
        /**
         * Fills in fixed default timings and a random colour; orderNumber is 0 unless the caller
         * passes a position.
         */
        fun newCycle(forWorkout: UUID, withName: String, orderNumber: Int = 0) = Cycle(
            id = UUID.randomUUID(),
            workoutId = forWorkout,
            workoutDuration = 50,
            warmupDuration = 5,
            rounds = 3,
            name = withName,
            colorCode = CycleColor.randomColorCode(),
            breakDuration = 10,
            startSoundId = 0,
            orderNumber = orderNumber
        )

        /**
         * Keeps every setting of the source cycle, including its workout, but draws a new id so
         * that inserting the copy adds a row instead of replacing the original.
         */
        fun copyCycle(cycle: Cycle, newName: String, newOrderNumber: Int) = Cycle(
            id = UUID.randomUUID(),
            workoutId = cycle.workoutId,
            workoutDuration = cycle.workoutDuration,
            warmupDuration = cycle.warmupDuration,
            rounds = cycle.rounds,
            name = newName,
            colorCode = cycle.colorCode,
            breakDuration = cycle.breakDuration,
            startSoundId = cycle.startSoundId,
            orderNumber = newOrderNumber
        )
    }

    /**
     * Counts the warmup once, the work of each round, and a break only between rounds; the
     * defaults give 5 + 50*3 + 10*2 = 175.
     */
    fun duration() = warmupDuration + (workoutDuration * rounds) + (breakDuration * (rounds - 1))
}
