/*
 * Adapts the module's PreferenceManager provision to Dagger's Factory interface: get() pulls an
 * Application from the supplied provider and hands it to AppModule.INSTANCE.
 */
package at.solmebex.bigtimer;

import android.app.Application;

import at.solmebex.bigtimer.general.manager.PreferenceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePreferenceManagerFactory implements Factory<PreferenceManager> {
  private final Provider<Application> appProvider;

  public AppModule_ProvidePreferenceManagerFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public PreferenceManager get() {
    // The factory keeps no instance, so each get() resolves the Application and calls the module
    // again.
    return providePreferenceManager(appProvider.get());
  }

  public static AppModule_ProvidePreferenceManagerFactory create(
      Provider<Application> appProvider) {
    return new AppModule_ProvidePreferenceManagerFactory(appProvider);
  }

  /**
   * Static entry so a component can call the module without a factory object; a null from the
   * module raises an exception here.
   */
  public static PreferenceManager providePreferenceManager(Application app) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePreferenceManager(app));
  }
}
