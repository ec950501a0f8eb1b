/*
 * Stores a named, coloured workout as a Room row; its cycles live in a separate table keyed to
 * this id, and newWorkout creates one with a random UUID and colour.
 */
package at.solmebex.bigtimer.data.dto

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import at.solmebex.bigtimer.ui.theme.WorkoutColor
import java.util.UUID

@Entity(tableName = "workouts")
data class Workout(
    @PrimaryKey() val id: UUID,
    @ColumnInfo(name = "name") var name: String,
    @ColumnInfo(name = "color_code") var colorCode: Int
) {
    companion object {
        fun newWorkout(withName: String) = Workout(
            id = UUID.randomUUID(),
            name = withName,
            colorCode = WorkoutColor.randomColorCode()
        )
    }
}
