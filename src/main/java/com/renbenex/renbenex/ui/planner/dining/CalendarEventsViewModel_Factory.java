package com.renbenex.renbenex.ui.planner.dining;

import com.renbenex.renbenex.repository.CalendarEventsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalendarEventsViewModel_Factory implements Factory<CalendarEventsViewModel> {
  private final Provider<CalendarEventsRepository> calendarEventsRepositoryProvider;

  public CalendarEventsViewModel_Factory(
      Provider<CalendarEventsRepository> calendarEventsRepositoryProvider) {
    this.calendarEventsRepositoryProvider = calendarEventsRepositoryProvider;
  }

  @Override
  public CalendarEventsViewModel get() {
    // The repository is fetched lazily on every get(), so each view model receives whatever
    // instance the repository provider's scope gives.
    return newInstance(calendarEventsRepositoryProvider.get());
  }

  public static CalendarEventsViewModel_Factory create(
      Provider<CalendarEventsRepository> calendarEventsRepositoryProvider) {
    return new CalendarEventsViewModel_Factory(calendarEventsRepositoryProvider);
  }

  /**
   * This builds the view model directly from a repository and skips the provider.
   */
  public static CalendarEventsViewModel newInstance(
      CalendarEventsRepository calendarEventsRepository) {
    return new CalendarEventsViewModel(calendarEventsRepository);
  }
}
