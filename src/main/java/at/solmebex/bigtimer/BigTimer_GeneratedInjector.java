package at.solmebex.bigtimer;

/**
 * Interface used by Hilt to inject into the Application class of the Hilt application.
 */
public interface BigTimer_GeneratedInjector {
  /**
   * SingletonC implements this, so the root component can fill BigTimer's fields.
   */
  void injectBigTimer(BigTimer bigTimer);
}
