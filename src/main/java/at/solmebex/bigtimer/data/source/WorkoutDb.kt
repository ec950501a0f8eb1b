/*
 * Room database holding the workout and cycle tables, with WorkoutDao as its only accessor and
 * DATABASE_NAME for building it.
 */
package at.solmebex.bigtimer.data.source

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import at.solmebex.bigtimer.data.converter.UUIDConverter
import at.solmebex.bigtimer.data.dto.Cycle
import at.solmebex.bigtimer.data.dto.Workout

@Database(
    entities = [Workout::class, Cycle::class],
    version = 1,
    exportSchema = true,
    autoMigrations = []
)
/**
 * The converter lets Room store the UUID values that entities and DAO queries use.
 */
@TypeConverters(UUIDConverter::class)
abstract class WorkoutDb : RoomDatabase() {

    companion object {
        const val DATABASE_NAME = "workout_db"
    }

    abstract val workoutDao: WorkoutDao
}
