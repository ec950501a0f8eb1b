/*
 * Hilt module in the singleton component that opens one Room database named workout_db, passes its
 * DAO to a WorkoutRepo and wraps that repo with the Application in a WorkoutManager. SoundManager
 * and PreferenceManager get only the Application, and every provider is scoped @Singleton, so all
 * injection sites share one instance each.
 */
package at.solmebex.bigtimer

import android.app.Application

import androidx.room.Room

import at.solmebex.bigtimer.data.repository.WorkoutManager
import at.solmebex.bigtimer.data.repository.WorkoutRepo
import at.solmebex.bigtimer.data.source.WorkoutDb
import at.solmebex.bigtimer.general.manager.PreferenceManager
import at.solmebex.bigtimer.general.manager.SoundManager

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun provideWorkoutDatabase(app: Application): WorkoutDb {
        // fallbackToDestructiveMigration makes Room drop and recreate the tables when a schema
        // version change has no migration, which erases stored workouts.
        return Room.databaseBuilder(
            app,
            WorkoutDb::class.java,
            "workout_db"
        ).fallbackToDestructiveMigration().build()
    }

    @Provides
    @Singleton
    fun provideWorkoutRepo(db: WorkoutDb): WorkoutRepo {
        return WorkoutRepo(db.workoutDao)
    }

    @Provides
    @Singleton
    fun provideWorkoutManager(repo: WorkoutRepo, app: Application): WorkoutManager {
        return WorkoutManager(app, repo)
    }

    @Provides
    @Singleton
    fun provideSoundManager(app: Application): SoundManager {
        return SoundManager(app)
    }

    @Provides
    @Singleton
    fun providePreferenceManager(app: Application): PreferenceManager {
        return PreferenceManager(app)
    }
}
