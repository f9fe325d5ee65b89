package com.renbenex.renbenex.ui.planner.dining;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CalendarEventsViewModel_HiltModules {
  private CalendarEventsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the string returned by KeyModule.provide. If the two disagree, the
     * view model cannot be looked up by its class name.
     */
    @Binds
    @IntoMap
    @StringKey("com.renbenex.renbenex.ui.planner.dining.CalendarEventsViewModel")
    public abstract ViewModel binds(CalendarEventsViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * This adds the fully qualified class name to the set of known view model keys.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.renbenex.renbenex.ui.planner.dining.CalendarEventsViewModel";
    }
  }
}
