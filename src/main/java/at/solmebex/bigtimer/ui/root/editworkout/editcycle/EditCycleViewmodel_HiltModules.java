/*
 * Registers EditCycleViewmodel with Hilt's view-model lookup in two parts. BindsModule puts the
 * instance into a ViewModel map keyed by the class's fully qualified name, and KeyModule adds that
 * same name to a key set.
 */
package at.solmebex.bigtimer.ui.root.editworkout.editcycle;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EditCycleViewmodel_HiltModules {
  private EditCycleViewmodel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("at.solmebex.bigtimer.ui.root.editworkout.editcycle.EditCycleViewmodel")
    @HiltViewModelMap
    public abstract ViewModel binds(EditCycleViewmodel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This is the same string as the @StringKey in BindsModule, so the key set and the map name
      // one entry.
      return "at.solmebex.bigtimer.ui.root.editworkout.editcycle.EditCycleViewmodel";
    }
  }
}
