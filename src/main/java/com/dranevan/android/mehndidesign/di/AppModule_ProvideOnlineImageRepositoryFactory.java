/*
 * Builds an OnlineImageRepository for the Dagger graph from an AppModule and an ApiServiceDao
 * Provider. get() first resolves the ApiServiceDao and then passes it to the static helper. The
 * helper calls the module method and rejects a null result.
 */
package com.dranevan.android.mehndidesign.di;

import com.dranevan.android.mehndidesign.dao.ApiServiceDao;
import com.dranevan.android.mehndidesign.repository.OnlineImageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideOnlineImageRepositoryFactory implements Factory<OnlineImageRepository> {
  private final AppModule module;

  /**
   * Kept as a Provider rather than a value, so the ApiServiceDao is looked up on each get() and
   * not when the factory is built.
   */
  private final Provider<ApiServiceDao> apiServiceProvider;

  public AppModule_ProvideOnlineImageRepositoryFactory(AppModule module,
      Provider<ApiServiceDao> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public OnlineImageRepository get() {
    // The dependency must be resolved before the module method runs, because the module needs it
    // as its argument.
    return provideOnlineImageRepository(module, apiServiceProvider.get());
  }

  public static AppModule_ProvideOnlineImageRepositoryFactory create(AppModule module,
      Provider<ApiServiceDao> apiServiceProvider) {
    return new AppModule_ProvideOnlineImageRepositoryFactory(module, apiServiceProvider);
  }

  public static OnlineImageRepository provideOnlineImageRepository(AppModule instance,
      ApiServiceDao apiService) {
    // Throws instead of returning null when the module method yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideOnlineImageRepository(apiService));
  }
}
