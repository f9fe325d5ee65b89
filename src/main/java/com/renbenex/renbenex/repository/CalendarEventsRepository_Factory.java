package com.renbenex.renbenex.repository;

import com.renbenex.renbenex.data.local.room.daos.CalendarEventsDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalendarEventsRepository_Factory implements Factory<CalendarEventsRepository> {
  private final Provider<CalendarEventsDao> calendarEventsDaoProvider;

  public CalendarEventsRepository_Factory(
      Provider<CalendarEventsDao> calendarEventsDaoProvider) {
    this.calendarEventsDaoProvider = calendarEventsDaoProvider;
  }

  @Override
  public CalendarEventsRepository get() {
    // A dao is fetched from the provider on every call, so whether repositories share one dao
    // depends on how the provider is scoped.
    return newInstance(calendarEventsDaoProvider.get());
  }

  public static CalendarEventsRepository_Factory create(
      Provider<CalendarEventsDao> calendarEventsDaoProvider) {
    return new CalendarEventsRepository_Factory(calendarEventsDaoProvider);
  }

  /**
   * This lets callers pass a dao directly, without going through a provider.
   */
  public static CalendarEventsRepository newInstance(CalendarEventsDao calendarEventsDao) {
    return new CalendarEventsRepository(calendarEventsDao);
  }
}
