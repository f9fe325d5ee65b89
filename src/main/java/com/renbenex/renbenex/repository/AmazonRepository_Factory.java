package com.renbenex.renbenex.repository;

import dagger.internal.Factory;

/**
 * create() hands out one shared factory, but get() still builds a fresh AmazonRepository on every
 * call.
 */
public final class AmazonRepository_Factory implements Factory<AmazonRepository> {
  @Override
  public AmazonRepository get() {
    return newInstance();
  }

  public static AmazonRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AmazonRepository newInstance() {
    return new AmazonRepository();
  }

  /**
   * The holder class is initialised on first use, so INSTANCE is created lazily and the JVM makes
   * that thread-safe.
   */
  private static final class InstanceHolder {
    private static final AmazonRepository_Factory INSTANCE = new AmazonRepository_Factory();
  }
}
