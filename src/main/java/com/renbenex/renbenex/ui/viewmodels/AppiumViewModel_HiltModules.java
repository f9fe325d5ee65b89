package com.renbenex.renbenex.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * This class only holds the two modules. The private constructor stops it from being created.
 */
public final class AppiumViewModel_HiltModules {
  private AppiumViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must equal the string KeyModule adds, or Hilt cannot pair the key with this
     * binding.
     */
    @Binds
    @IntoMap
    @StringKey("com.renbenex.renbenex.ui.viewmodels.AppiumViewModel")
    public abstract ViewModel binds(AppiumViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.renbenex.renbenex.ui.viewmodels.AppiumViewModel";
    }
  }
}
