package com.renbenex.renbenex.repository;

import com.renbenex.renbenex.data.local.room.daos.StoreSelectionDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreSelectionRepository_Factory implements Factory<StoreSelectionRepository> {
  private final Provider<StoreSelectionDao> storeSelectionDaoProvider;

  public StoreSelectionRepository_Factory(Provider<StoreSelectionDao> storeSelectionDaoProvider) {
    this.storeSelectionDaoProvider = storeSelectionDaoProvider;
  }

  @Override
  public StoreSelectionRepository get() {
    // A new repository is built per call. Sharing one dao across repositories depends on the
    // provider's scope, not on this factory.
    return newInstance(storeSelectionDaoProvider.get());
  }

  public static StoreSelectionRepository_Factory create(
      Provider<StoreSelectionDao> storeSelectionDaoProvider) {
    return new StoreSelectionRepository_Factory(storeSelectionDaoProvider);
  }

  /**
   * This builds a repository from an existing dao, with no provider involved.
   */
  public static StoreSelectionRepository newInstance(StoreSelectionDao storeSelectionDao) {
    return new StoreSelectionRepository(storeSelectionDao);
  }
}
