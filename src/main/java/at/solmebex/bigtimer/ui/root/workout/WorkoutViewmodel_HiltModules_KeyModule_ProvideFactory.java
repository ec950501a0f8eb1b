/*
 * Supplies KeyModule's view-model name as a Dagger Factory. get() delegates to the static
 * provide(), which passes the module's string through checkNotNullFromProvides so that a null
 * fails immediately.
 */
package at.solmebex.bigtimer.ui.root.workout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WorkoutViewmodel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WorkoutViewmodel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(WorkoutViewmodel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder for the single instance.
   */
  private static final class InstanceHolder {
    private static final WorkoutViewmodel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WorkoutViewmodel_HiltModules_KeyModule_ProvideFactory();
  }
}
