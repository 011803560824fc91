/*
 * Creates OnlineImageRepository objects directly through their constructor and takes the
 * ApiServiceDao from a Provider on each get(). Unlike the AppModule factory for the same type,
 * this path involves no module method and no null check.
 */
package com.dranevan.android.mehndidesign.repository;

import com.dranevan.android.mehndidesign.dao.ApiServiceDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnlineImageRepository_Factory implements Factory<OnlineImageRepository> {
  private final Provider<ApiServiceDao> apiServiceProvider;

  public OnlineImageRepository_Factory(Provider<ApiServiceDao> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public OnlineImageRepository get() {
    // The dependency is resolved at call time, so a Provider that hands out new objects gives each
    // repository its own ApiServiceDao.
    return newInstance(apiServiceProvider.get());
  }

  public static OnlineImageRepository_Factory create(Provider<ApiServiceDao> apiServiceProvider) {
    return new OnlineImageRepository_Factory(apiServiceProvider);
  }

  public static OnlineImageRepository newInstance(ApiServiceDao apiService) {
    return new OnlineImageRepository(apiService);
  }
}
