package com.renbenex.renbenex.repository;

import com.renbenex.renbenex.data.network.walmart.WalmartService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalmartRepo_Factory implements Factory<WalmartRepo> {
  private final Provider<WalmartService> walmartServiceProvider;

  public WalmartRepo_Factory(Provider<WalmartService> walmartServiceProvider) {
    this.walmartServiceProvider = walmartServiceProvider;
  }

  @Override
  public WalmartRepo get() {
    // The service is resolved from the provider on every get(), so the provider's scope decides
    // whether WalmartRepo instances share it.
    return newInstance(walmartServiceProvider.get());
  }

  public static WalmartRepo_Factory create(Provider<WalmartService> walmartServiceProvider) {
    return new WalmartRepo_Factory(walmartServiceProvider);
  }

  /**
   * This wraps the supplied service directly.
   */
  public static WalmartRepo newInstance(WalmartService walmartService) {
    return new WalmartRepo(walmartService);
  }
}
