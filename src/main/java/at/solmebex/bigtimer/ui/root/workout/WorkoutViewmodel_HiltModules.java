/*
 * Makes WorkoutViewmodel findable through Hilt's view-model map. BindsModule maps the class's
 * fully qualified name to the instance as a ViewModel, and KeyModule adds that name to the
 * matching key set.
 */
package at.solmebex.bigtimer.ui.root.workout;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WorkoutViewmodel_HiltModules {
  private WorkoutViewmodel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("at.solmebex.bigtimer.ui.root.workout.WorkoutViewmodel")
    @HiltViewModelMap
    public abstract ViewModel binds(WorkoutViewmodel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This is identical to the @StringKey value in BindsModule, and the two entries are tied
      // together only by this text.
      return "at.solmebex.bigtimer.ui.root.workout.WorkoutViewmodel";
    }
  }
}
