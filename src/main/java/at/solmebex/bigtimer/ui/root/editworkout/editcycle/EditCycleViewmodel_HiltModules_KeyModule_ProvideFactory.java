/*
 * Exposes KeyModule.provide() as a Dagger Factory of String. Both get() and the static provide()
 * return the view-model name, and a null result is rejected through checkNotNullFromProvides.
 */
package at.solmebex.bigtimer.ui.root.editworkout.editcycle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditCycleViewmodel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EditCycleViewmodel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EditCycleViewmodel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays creating the single stateless instance until create() first touches
   * it, through the JVM's lazy class initialization.
   */
  private static final class InstanceHolder {
    private static final EditCycleViewmodel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditCycleViewmodel_HiltModules_KeyModule_ProvideFactory();
  }
}
