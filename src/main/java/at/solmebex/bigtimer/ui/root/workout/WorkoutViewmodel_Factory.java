/*
 * Builds WorkoutViewmodel instances from five dependencies: the Application, the workout, sound
 * and preference managers, and a SavedStateHandle. The factory stores one Provider per dependency,
 * and each get() pulls one value from each provider and passes them to newInstance, which calls
 * the constructor. create() is how the providers are wired in, and newInstance lets a caller with
 * ready objects bypass the providers. The argument order is the same in the constructor, create(),
 * newInstance and get(), so adding or reordering a dependency means changing all four together.
 */
package at.solmebex.bigtimer.ui.root.workout;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import at.solmebex.bigtimer.data.repository.WorkoutManager;
import at.solmebex.bigtimer.general.manager.PreferenceManager;
import at.solmebex.bigtimer.general.manager.SoundManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkoutViewmodel_Factory implements Factory<WorkoutViewmodel> {
  private final Provider<Application> applicationProvider;

  private final Provider<WorkoutManager> workoutManagerProvider;

  private final Provider<SoundManager> soundManagerProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public WorkoutViewmodel_Factory(Provider<Application> applicationProvider,
      Provider<WorkoutManager> workoutManagerProvider,
      Provider<SoundManager> soundManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.applicationProvider = applicationProvider;
    this.workoutManagerProvider = workoutManagerProvider;
    this.soundManagerProvider = soundManagerProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public WorkoutViewmodel get() {
    // The providers are called on every get(), so each new view model receives whatever its
    // bindings yield at that moment rather than values captured when this factory was built.
    return newInstance(applicationProvider.get(), workoutManagerProvider.get(), soundManagerProvider.get(), preferenceManagerProvider.get(), savedStateHandleProvider.get());
  }

  public static WorkoutViewmodel_Factory create(Provider<Application> applicationProvider,
      Provider<WorkoutManager> workoutManagerProvider,
      Provider<SoundManager> soundManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new WorkoutViewmodel_Factory(applicationProvider, workoutManagerProvider, soundManagerProvider, preferenceManagerProvider, savedStateHandleProvider);
  }

  public static WorkoutViewmodel newInstance(Application application,
      WorkoutManager workoutManager, SoundManager soundManager,
      PreferenceManager preferenceManager, SavedStateHandle savedStateHandle) {
    return new WorkoutViewmodel(application, workoutManager, soundManager, preferenceManager, savedStateHandle);
  }
}
