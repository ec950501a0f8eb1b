/*
 * Writes two fields of BigTimer, its PreferenceManager and WorkoutManager, once the application
 * object exists; injectMembers resolves both providers in that order and assigns each through a
 * static helper.
 */
package at.solmebex.bigtimer;

import at.solmebex.bigtimer.data.repository.WorkoutManager;
import at.solmebex.bigtimer.general.manager.PreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BigTimer_MembersInjector implements MembersInjector<BigTimer> {
  private final Provider<PreferenceManager> preferencesProvider;

  private final Provider<WorkoutManager> workoutManagerProvider;

  public BigTimer_MembersInjector(Provider<PreferenceManager> preferencesProvider,
      Provider<WorkoutManager> workoutManagerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.workoutManagerProvider = workoutManagerProvider;
  }

  public static MembersInjector<BigTimer> create(Provider<PreferenceManager> preferencesProvider,
      Provider<WorkoutManager> workoutManagerProvider) {
    return new BigTimer_MembersInjector(preferencesProvider, workoutManagerProvider);
  }

  /**
   * Must run before BigTimer reads either field, since this class is the only code here that sets
   * them.
   */
  @Override
  public void injectMembers(BigTimer instance) {
    injectPreferences(instance, preferencesProvider.get());
    injectWorkoutManager(instance, workoutManagerProvider.get());
  }

  /**
   * Static setters let a component inject instances it already holds without going through
   * providers; they assign the fields directly, so those fields cannot be private.
   */
  public static void injectPreferences(BigTimer instance, PreferenceManager preferences) {
    instance.preferences = preferences;
  }

  public static void injectWorkoutManager(BigTimer instance, WorkoutManager workoutManager) {
    instance.workoutManager = workoutManager;
  }
}
