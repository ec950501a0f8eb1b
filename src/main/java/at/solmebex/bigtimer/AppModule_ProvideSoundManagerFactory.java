/*
 * Turns the application into a SoundManager on demand: each get() asks the provider for the
 * Application and calls the module's provision method, with no caching in this class.
 */
package at.solmebex.bigtimer;

import android.app.Application;

import at.solmebex.bigtimer.general.manager.SoundManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSoundManagerFactory implements Factory<SoundManager> {
  private final Provider<Application> appProvider;

  public AppModule_ProvideSoundManagerFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public SoundManager get() {
    return provideSoundManager(appProvider.get());
  }

  public static AppModule_ProvideSoundManagerFactory create(Provider<Application> appProvider) {
    return new AppModule_ProvideSoundManagerFactory(appProvider);
  }

  /**
   * A null returned by the module stops here with an exception instead of being injected.
   */
  public static SoundManager provideSoundManager(Application app) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSoundManager(app));
  }
}
