/*
 * Turns KeyModule.provide() into a String Factory. get() and the static provide() both return the
 * view-model name, and checkNotNullFromProvides raises an error if it is null.
 */
package at.solmebex.bigtimer.ui.root.workoutlist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WorkoutListViewmodel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns the single instance held by InstanceHolder, built on first use.
   */
  public static WorkoutListViewmodel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(WorkoutListViewmodel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final WorkoutListViewmodel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WorkoutListViewmodel_HiltModules_KeyModule_ProvideFactory();
  }
}
