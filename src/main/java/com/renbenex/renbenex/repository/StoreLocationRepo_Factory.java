package com.renbenex.renbenex.repository;

import com.renbenex.renbenex.data.local.room.daos.StoreLocationDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreLocationRepo_Factory implements Factory<StoreLocationRepo> {
  private final Provider<StoreLocationDao> storeLocationDaoProvider;

  public StoreLocationRepo_Factory(Provider<StoreLocationDao> storeLocationDaoProvider) {
    this.storeLocationDaoProvider = storeLocationDaoProvider;
  }

  @Override
  public StoreLocationRepo get() {
    // The provider is only queried here, not in the constructor, so the dao is resolved lazily on
    // each request.
    return newInstance(storeLocationDaoProvider.get());
  }

  public static StoreLocationRepo_Factory create(
      Provider<StoreLocationDao> storeLocationDaoProvider) {
    return new StoreLocationRepo_Factory(storeLocationDaoProvider);
  }

  /**
   * This builds a repository straight from a supplied dao.
   */
  public static StoreLocationRepo newInstance(StoreLocationDao storeLocationDao) {
    return new StoreLocationRepo(storeLocationDao);
  }
}
