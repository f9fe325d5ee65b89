package com.renbenex.renbenex.ui.stores.amazon;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AmazonViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AmazonViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory is stateless, so one shared instance is enough. The holder class creates it on
    // first use.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if provide returns null. Here provide returns a constant.
    return Preconditions.checkNotNullFromProvides(AmazonViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AmazonViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AmazonViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
