/*
 * Passes each call straight through to WorkoutDao, with no caching or mapping of its own. Suspend
 * methods must run in a coroutine, while the flow methods hand back the DAO's streams unchanged
 * for the caller to collect.
 */
package at.solmebex.bigtimer.data.repository

import at.solmebex.bigtimer.data.dto.Cycle
import at.solmebex.bigtimer.data.dto.Workout
import at.solmebex.bigtimer.data.dto.WorkoutWithCycle
import at.solmebex.bigtimer.data.source.WorkoutDao
import java.util.UUID
import kotlinx.coroutines.flow.Flow

class WorkoutRepo(private val dao: WorkoutDao) {

    suspend fun getWorkouts(): List<WorkoutWithCycle> {
        return dao.getWorkouts()
    }

    fun getWorkoutsFlow(): Flow<List<WorkoutWithCycle>> {
        return dao.getWorkoutsFlow()
    }

    fun getCyclesByWorkoutFlow(wId: UUID): Flow<List<Cycle>> {
        return dao.getCyclesByWorkoutFlow(wId)
    }

    suspend fun getWorkoutCount(): Int {
        return dao.getWorkoutCount()
    }

    /**
     * Returns the DAO's Long insert result unchanged; WorkoutManager's saveWorkout ignores it.
     */
    suspend fun addWorkout(workout: Workout): Long {
        return dao.insertWorkout(workout)
    }

    suspend fun addCycle(cycle: Cycle): Long {
        return dao.insertCycle(cycle)
    }

    suspend fun removeWorkout(workout: Workout) {
        dao.deleteWorkout(workout)
    }

    suspend fun removeCycle(cycle: Cycle) {
        dao.deleteCycle(cycle)
    }
}
