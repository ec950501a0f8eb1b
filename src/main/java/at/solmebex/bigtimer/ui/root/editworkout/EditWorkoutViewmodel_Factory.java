package at.solmebex.bigtimer.ui.root.editworkout;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import at.solmebex.bigtimer.data.repository.WorkoutManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new EditWorkoutViewmodel on each get(). Whether the application, workout manager and
 * saved state handle are shared is up to their providers.
 */
public final class EditWorkoutViewmodel_Factory implements Factory<EditWorkoutViewmodel> {
  private final Provider<Application> applicationProvider;

  private final Provider<WorkoutManager> workoutManagerProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public EditWorkoutViewmodel_Factory(Provider<Application> applicationProvider,
      Provider<WorkoutManager> workoutManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.applicationProvider = applicationProvider;
    this.workoutManagerProvider = workoutManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public EditWorkoutViewmodel get() {
    // Providers are queried on every call, in constructor order.
    return newInstance(applicationProvider.get(), workoutManagerProvider.get(), savedStateHandleProvider.get());
  }

  public static EditWorkoutViewmodel_Factory create(Provider<Application> applicationProvider,
      Provider<WorkoutManager> workoutManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new EditWorkoutViewmodel_Factory(applicationProvider, workoutManagerProvider, savedStateHandleProvider);
  }

  /**
   * Static construction path. Its parameter order must match the EditWorkoutViewmodel
   * constructor.
   */
  public static EditWorkoutViewmodel newInstance(Application application,
      WorkoutManager workoutManager, SavedStateHandle savedStateHandle) {
    return new EditWorkoutViewmodel(application, workoutManager, savedStateHandle);
  }
}
