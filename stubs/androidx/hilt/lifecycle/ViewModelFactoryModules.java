// Stand-in for androidx.hilt.lifecycle.ViewModelFactoryModules from the old androidx.hilt lifecycle
// artifact (hilt-lifecycle-viewmodel), which is not served here. Hilt's own view model factory in
// hilt-android does the work; these modules only keep BigTimer_HiltComponents' module lists valid.
package androidx.hilt.lifecycle;

/**
 * Holds the two empty modules that BigTimer_HiltComponents lists for ActivityC and FragmentC.
 */
public final class ViewModelFactoryModules {
  private ViewModelFactoryModules() {
  }

  /**
   * Listed by ActivityC. Has no bindings.
   */
  @dagger.Module
  public abstract static class ActivityModule {
    private ActivityModule() {
    }
  }

  /**
   * Listed by FragmentC. Has no bindings.
   */
  @dagger.Module
  public abstract static class FragmentModule {
    private FragmentModule() {
    }
  }
}
