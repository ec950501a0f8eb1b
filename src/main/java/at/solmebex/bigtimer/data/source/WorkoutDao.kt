/*
 * Room data access for workouts and their cycles. All workouts with their cycles can be read
 * either as a Flow that re-emits on table changes or as a one-shot suspend call. Each entity has
 * its own upsert and delete, and there is a workout count and a Flow of one workout's cycles.
 */
package at.solmebex.bigtimer.data.source

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import at.solmebex.bigtimer.data.dto.Cycle
import at.solmebex.bigtimer.data.dto.Workout
import at.solmebex.bigtimer.data.dto.WorkoutWithCycle
import kotlinx.coroutines.flow.Flow
import java.util.UUID

@Dao
interface WorkoutDao {

    @Transaction
    @Query("SELECT * FROM workouts")
    fun getWorkoutsFlow(): Flow<List<WorkoutWithCycle>>

    @Transaction
    @Query("SELECT * FROM workouts")
    suspend fun getWorkouts(): List<WorkoutWithCycle>

    @Transaction
    @Upsert
    suspend fun insertWorkout(workout: Workout): Long

    @Upsert
    suspend fun insertCycle(cycle: Cycle): Long

    @Transaction
    @Delete
    suspend fun deleteWorkout(workout: Workout)

    @Transaction
    @Delete
    suspend fun deleteCycle(cycle: Cycle)

    @Query("SELECT COUNT(*) FROM workouts")
    suspend fun getWorkoutCount(): Int

    /**
     * Cycles come back ordered by their id column, so callers get a stable order on every
     * emission.
     */
    @Transaction
    @Query("SELECT * FROM cycles WHERE workoutId = :wId ORDER BY id")
    fun getCyclesByWorkoutFlow(wId: UUID): Flow<List<Cycle>>
}
