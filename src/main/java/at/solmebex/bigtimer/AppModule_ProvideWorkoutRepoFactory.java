/*
 * Sits one step above the database factory: it takes a provider of WorkoutDb, not the Application,
 * and wraps the module's repository provision.
 */
package at.solmebex.bigtimer;

import at.solmebex.bigtimer.data.repository.WorkoutRepo;
import at.solmebex.bigtimer.data.source.WorkoutDb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideWorkoutRepoFactory implements Factory<WorkoutRepo> {
  private final Provider<WorkoutDb> dbProvider;

  public AppModule_ProvideWorkoutRepoFactory(Provider<WorkoutDb> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public WorkoutRepo get() {
    return provideWorkoutRepo(dbProvider.get());
  }

  public static AppModule_ProvideWorkoutRepoFactory create(Provider<WorkoutDb> dbProvider) {
    return new AppModule_ProvideWorkoutRepoFactory(dbProvider);
  }

  /**
   * The database arrives already built, so this method adds only the module call and the null
   * check.
   */
  public static WorkoutRepo provideWorkoutRepo(WorkoutDb db) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideWorkoutRepo(db));
  }
}
