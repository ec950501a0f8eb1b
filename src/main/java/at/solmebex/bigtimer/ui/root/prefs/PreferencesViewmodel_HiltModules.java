/*
 * Registers PreferencesViewmodel with Hilt. BindsModule binds the concrete view model into the
 * ViewModel map under its fully qualified class name, and KeyModule contributes that same name to
 * the key set.
 */
package at.solmebex.bigtimer.ui.root.prefs;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PreferencesViewmodel_HiltModules {
  private PreferencesViewmodel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("at.solmebex.bigtimer.ui.root.prefs.PreferencesViewmodel")
    @HiltViewModelMap
    public abstract ViewModel binds(PreferencesViewmodel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This has to stay identical to the @StringKey above, so renaming or moving the class means
      // updating both strings.
      return "at.solmebex.bigtimer.ui.root.prefs.PreferencesViewmodel";
    }
  }
}
