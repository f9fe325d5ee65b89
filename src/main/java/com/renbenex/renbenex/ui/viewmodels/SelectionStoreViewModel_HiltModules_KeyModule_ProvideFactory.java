package com.renbenex.renbenex.ui.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectionStoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * The factory is stateless, so one shared instance is enough. The holder class creates it on
   * first use.
   */
  public static SelectionStoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if provide returns null. Here provide always returns a constant.
    return Preconditions.checkNotNullFromProvides(SelectionStoreViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SelectionStoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectionStoreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
