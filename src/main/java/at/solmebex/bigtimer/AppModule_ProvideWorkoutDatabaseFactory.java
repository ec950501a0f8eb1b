/*
 * Supplies the WorkoutDb by resolving the Application through its provider only when get() runs,
 * then passing it to the module's database provision.
 */
package at.solmebex.bigtimer;

import android.app.Application;

import at.solmebex.bigtimer.data.source.WorkoutDb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideWorkoutDatabaseFactory implements Factory<WorkoutDb> {
  private final Provider<Application> appProvider;

  public AppModule_ProvideWorkoutDatabaseFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public WorkoutDb get() {
    return provideWorkoutDatabase(appProvider.get());
  }

  public static AppModule_ProvideWorkoutDatabaseFactory create(Provider<Application> appProvider) {
    return new AppModule_ProvideWorkoutDatabaseFactory(appProvider);
  }

  /**
   * Each call reaches the module, so whether one database object is shared depends on how a
   * component scopes this binding.
   */
  public static WorkoutDb provideWorkoutDatabase(Application app) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideWorkoutDatabase(app));
  }
}
