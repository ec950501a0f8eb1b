/*
 * Application class that seeds example workouts on the first launch with an empty database and
 * counts app starts. Its injected PreferenceManager and WorkoutManager are only set once
 * super.onCreate() has run Hilt injection.
 */
package at.solmebex.bigtimer

import at.solmebex.bigtimer.data.dto.Cycle
import at.solmebex.bigtimer.data.dto.Workout
import at.solmebex.bigtimer.data.repository.WorkoutManager
import at.solmebex.bigtimer.general.manager.PreferenceManager

import dagger.hilt.android.HiltAndroidApp

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

@HiltAndroidApp
class BigTimer : Hilt_BigTimer() {

    @Inject
    lateinit var preferences: PreferenceManager

    @Inject
    lateinit var workoutManager: WorkoutManager

    override fun onCreate() {
        super.onCreate()

        // runBlocking holds the main thread until the IO block returns, so the counter check and
        // update finish before onCreate returns.
        runBlocking {
            withContext(Dispatchers.IO) {
                with(preferences) {
                    if (getAppStarts() != 0) {
                        incrementAppStarts()
                    } else {
                        // Examples are added only when the start counter is zero and no workouts
                        // exist, so existing data is never duplicated; the counter is incremented
                        // on both paths.
                        if (workoutManager.getWorkoutCount() == 0) {
                            setupExampleSets()
                        }
                        incrementAppStarts()
                    }
                }
            }
        }
    }

    private fun setupExampleSets() {
        val example1 = Workout.newWorkout(getString(R.string.example_set))
        example1.colorCode = 2
        // First example: warmup 5, then 3 rounds of work 15 separated by breaks of 8.
        var cycle = Cycle.newCycle(example1.id, getString(R.string.example_cycle)).apply {
            workoutDuration = 15
            warmupDuration = 5
            rounds = 3
            colorCode = 0
            breakDuration = 8
            startSoundId = 1
        }
        // The cycle is saved inside the callback handed to saveWorkout, once its workout exists.
        val firstCycle = cycle
        workoutManager.saveWorkout(example1) {
            workoutManager.saveCycle(firstCycle)
        }

        val example2 = Workout.newWorkout(getString(R.string.example_set2))
        example2.colorCode = 3
        // cycle is a var captured by the callback below, which reads its value when it runs, so it
        // must not be reassigned after this line.
        cycle = Cycle.newCycle(example2.id, getString(R.string.example_cycle2)).apply {
            workoutDuration = 90
            warmupDuration = 5
            rounds = 1
            colorCode = 5
            breakDuration = 8
            startSoundId = 1
        }
        val cycleEnd =  Cycle.newCycle(example2.id, getString(R.string.example_cycle2_2)).apply {
            workoutDuration = 50
            warmupDuration = 0
            rounds = 1
            colorCode = 6
            breakDuration = 8
            startSoundId = 1
        }
        val cycleAlt =  Cycle.newCycle(example2.id, getString(R.string.example_cycle2_3)).apply {
            workoutDuration = 45
            warmupDuration = 3
            rounds = 1
            colorCode = 0
            breakDuration = 8
            startSoundId = 1
        }
        // The three cycles are saved in the callback that follows the save of example2.
        workoutManager.saveWorkout(example2) {
            workoutManager.saveCycle(cycle)
            workoutManager.saveCycle(cycleEnd)
            workoutManager.saveCycle(cycleAlt)
        }
    }
}
