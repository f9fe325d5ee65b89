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
public final class JokesTriviaViewModel_HiltModules {
  private JokesTriviaViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must equal the string KeyModule adds exactly, or Hilt cannot pair the key with
     * this binding.
     */
    @Binds
    @IntoMap
    @StringKey("com.renbenex.renbenex.ui.viewmodels.JokesTriviaViewModel")
    public abstract ViewModel binds(JokesTriviaViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.renbenex.renbenex.ui.viewmodels.JokesTriviaViewModel";
    }
  }
}
