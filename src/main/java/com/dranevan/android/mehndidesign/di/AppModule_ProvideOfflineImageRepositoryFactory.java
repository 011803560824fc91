/*
 * Supplies an OfflineImageRepository to the Dagger graph by calling the AppModule it holds. get()
 * and the static provideOfflineImageRepository follow one path, so every result passes the same
 * null check.
 */
package com.dranevan.android.mehndidesign.di;

import com.dranevan.android.mehndidesign.repository.OfflineImageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideOfflineImageRepositoryFactory implements Factory<OfflineImageRepository> {
  private final AppModule module;

  public AppModule_ProvideOfflineImageRepositoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public OfflineImageRepository get() {
    // Nothing is cached here, so each get() calls the module method again.
    return provideOfflineImageRepository(module);
  }

  public static AppModule_ProvideOfflineImageRepositoryFactory create(AppModule module) {
    return new AppModule_ProvideOfflineImageRepositoryFactory(module);
  }

  public static OfflineImageRepository provideOfflineImageRepository(AppModule instance) {
    // checkNotNullFromProvides throws if the module method returns null, so a null repository
    // fails here rather than in a consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideOfflineImageRepository());
  }
}
