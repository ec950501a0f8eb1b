/*
 * Builds EditCycleViewmodel instances for Dagger. The factory holds one Provider for each
 * constructor dependency. Each get() call pulls a value from every provider and passes the three
 * values to newInstance, which calls the constructor. create() is how the providers are wired in,
 * and newInstance lets callers that already hold the three dependencies skip the providers.
 */
package at.solmebex.bigtimer.ui.root.editworkout.editcycle;

import androidx.lifecycle.SavedStateHandle;

import at.solmebex.bigtimer.data.repository.WorkoutManager;
import at.solmebex.bigtimer.general.manager.SoundManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditCycleViewmodel_Factory implements Factory<EditCycleViewmodel> {
  private final Provider<WorkoutManager> workoutManagerProvider;

  private final Provider<SoundManager> soundManagerProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public EditCycleViewmodel_Factory(Provider<WorkoutManager> workoutManagerProvider,
      Provider<SoundManager> soundManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.workoutManagerProvider = workoutManagerProvider;
    this.soundManagerProvider = soundManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public EditCycleViewmodel get() {
    // Providers are queried in the constructor's parameter order. Whether each one returns a
    // shared or a new object depends on the binding behind it, not on this class.
    return newInstance(workoutManagerProvider.get(), soundManagerProvider.get(), savedStateHandleProvider.get());
  }

  public static EditCycleViewmodel_Factory create(
      Provider<WorkoutManager> workoutManagerProvider,
      Provider<SoundManager> soundManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new EditCycleViewmodel_Factory(workoutManagerProvider, soundManagerProvider, savedStateHandleProvider);
  }

  public static EditCycleViewmodel newInstance(WorkoutManager workoutManager,
      SoundManager soundManager, SavedStateHandle savedStateHandle) {
    return new EditCycleViewmodel(workoutManager, soundManager, savedStateHandle);
  }
}
