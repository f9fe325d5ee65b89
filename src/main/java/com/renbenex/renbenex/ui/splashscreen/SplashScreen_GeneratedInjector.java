package com.renbenex.renbenex.ui.splashscreen;

public interface SplashScreen_GeneratedInjector {
  /**
   * Hilt entry point that fills the injected members of SplashScreen.
   */
  void injectSplashScreen(SplashScreen splashScreen);
}
