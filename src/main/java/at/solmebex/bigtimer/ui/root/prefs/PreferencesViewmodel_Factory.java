/*
 * Builds PreferencesViewmodel instances. The factory keeps providers for the sound and preference
 * managers, and get() reads one value from each and hands them to newInstance, which calls the
 * constructor. create() wires the providers in, and newInstance serves callers that already hold
 * both dependencies.
 */
package at.solmebex.bigtimer.ui.root.prefs;

import at.solmebex.bigtimer.general.manager.PreferenceManager;
import at.solmebex.bigtimer.general.manager.SoundManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesViewmodel_Factory implements Factory<PreferencesViewmodel> {
  private final Provider<SoundManager> soundManagerProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  public PreferencesViewmodel_Factory(Provider<SoundManager> soundManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    this.soundManagerProvider = soundManagerProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public PreferencesViewmodel get() {
    // The sound manager is read first, then the preference manager, matching the constructor's
    // parameter order.
    return newInstance(soundManagerProvider.get(), preferenceManagerProvider.get());
  }

  public static PreferencesViewmodel_Factory create(Provider<SoundManager> soundManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    return new PreferencesViewmodel_Factory(soundManagerProvider, preferenceManagerProvider);
  }

  public static PreferencesViewmodel newInstance(SoundManager soundManager,
      PreferenceManager preferenceManager) {
    return new PreferencesViewmodel(soundManager, preferenceManager);
  }
}
