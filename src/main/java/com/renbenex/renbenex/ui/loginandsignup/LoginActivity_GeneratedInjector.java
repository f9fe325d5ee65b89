package com.renbenex.renbenex.ui.loginandsignup;

public interface LoginActivity_GeneratedInjector {
  /**
   * Hilt entry point that fills the injected members of LoginActivity.
   */
  void injectLoginActivity(LoginActivity loginActivity);
}
