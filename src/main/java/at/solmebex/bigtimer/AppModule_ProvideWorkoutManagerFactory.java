/*
 * Builds the WorkoutManager from two inputs, the WorkoutRepo and the Application, each fetched
 * from its own provider only when get() runs.
 */
package at.solmebex.bigtimer;

import android.app.Application;

import at.solmebex.bigtimer.data.repository.WorkoutManager;
import at.solmebex.bigtimer.data.repository.WorkoutRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideWorkoutManagerFactory implements Factory<WorkoutManager> {
  private final Provider<WorkoutRepo> repoProvider;

  private final Provider<Application> appProvider;

  public AppModule_ProvideWorkoutManagerFactory(Provider<WorkoutRepo> repoProvider,
      Provider<Application> appProvider) {
    this.repoProvider = repoProvider;
    this.appProvider = appProvider;
  }

  @Override
  public WorkoutManager get() {
    // Java evaluates the arguments left to right, so the repo is obtained before the application,
    // and a failure in the repo chain surfaces first.
    return provideWorkoutManager(repoProvider.get(), appProvider.get());
  }

  public static AppModule_ProvideWorkoutManagerFactory create(Provider<WorkoutRepo> repoProvider,
      Provider<Application> appProvider) {
    return new AppModule_ProvideWorkoutManagerFactory(repoProvider, appProvider);
  }

  /**
   * Argument order matches the module method's: repo first, application second; a null result
   * throws instead of being returned.
   */
  public static WorkoutManager provideWorkoutManager(WorkoutRepo repo, Application app) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideWorkoutManager(repo, app));
  }
}
