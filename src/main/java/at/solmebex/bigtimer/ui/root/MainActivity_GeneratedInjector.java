package at.solmebex.bigtimer.ui.root;

/**
 * Interface used by Hilt to inject into MainActivity.
 */
public interface MainActivity_GeneratedInjector {
  /**
   * ActivityC implements this, so each activity component can fill MainActivity's fields.
   */
  void injectMainActivity(MainActivity mainActivity);
}
