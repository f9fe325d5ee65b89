package com.renbenex.renbenex.ui.planner.dining;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CalendarEventsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * The factory holds no state, so one lazily created shared instance serves every caller.
   */
  public static CalendarEventsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the @Provides method fails immediately with NullPointerException instead of
    // entering the graph.
    return Preconditions.checkNotNullFromProvides(CalendarEventsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CalendarEventsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CalendarEventsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
