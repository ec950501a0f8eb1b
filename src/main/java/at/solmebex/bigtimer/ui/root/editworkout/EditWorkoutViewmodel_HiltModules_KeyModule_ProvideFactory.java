package at.solmebex.bigtimer.ui.root.editworkout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditWorkoutViewmodel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EditWorkoutViewmodel_HiltModules_KeyModule_ProvideFactory create() {
    // Stateless, so every caller gets the one lazily created instance.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from provide() throws here, because Dagger bindings must not be null.
    return Preconditions.checkNotNullFromProvides(EditWorkoutViewmodel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final EditWorkoutViewmodel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditWorkoutViewmodel_HiltModules_KeyModule_ProvideFactory();
  }
}
