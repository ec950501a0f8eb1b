/*
 * Wraps KeyModule.provide() as a String Factory. get() delegates to the static provide(), which
 * throws if the module returns null.
 */
package at.solmebex.bigtimer.ui.root.prefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferencesViewmodel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Every call returns the same instance, created once by InstanceHolder. The factory holds no
   * fields, so nothing differs between callers.
   */
  public static PreferencesViewmodel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PreferencesViewmodel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PreferencesViewmodel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PreferencesViewmodel_HiltModules_KeyModule_ProvideFactory();
  }
}
