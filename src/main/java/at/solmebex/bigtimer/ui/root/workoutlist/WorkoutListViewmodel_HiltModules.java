/*
 * Registers WorkoutListViewmodel with Hilt in two modules. BindsModule adds the instance to the
 * ViewModel map keyed by its fully qualified class name, and KeyModule puts the same name into the
 * key set.
 */
package at.solmebex.bigtimer.ui.root.workoutlist;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WorkoutListViewmodel_HiltModules {
  private WorkoutListViewmodel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("at.solmebex.bigtimer.ui.root.workoutlist.WorkoutListViewmodel")
    @HiltViewModelMap
    public abstract ViewModel binds(WorkoutListViewmodel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This must equal the @StringKey string in BindsModule character for character.
      return "at.solmebex.bigtimer.ui.root.workoutlist.WorkoutListViewmodel";
    }
  }
}
