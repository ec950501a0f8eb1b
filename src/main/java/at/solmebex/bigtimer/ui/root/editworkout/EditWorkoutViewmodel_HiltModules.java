package at.solmebex.bigtimer.ui.root.editworkout;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EditWorkoutViewmodel_HiltModules {
  private EditWorkoutViewmodel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the string from KeyModule.provide(), since the view model factory
     * looks the binding up by class name.
     */
    @Binds
    @IntoMap
    @StringKey("at.solmebex.bigtimer.ui.root.editworkout.EditWorkoutViewmodel")
    @HiltViewModelMap
    public abstract ViewModel binds(EditWorkoutViewmodel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same class name to the key set, which marks EditWorkoutViewmodel as a Hilt view
     * model. Keep both strings identical.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "at.solmebex.bigtimer.ui.root.editworkout.EditWorkoutViewmodel";
    }
  }
}
