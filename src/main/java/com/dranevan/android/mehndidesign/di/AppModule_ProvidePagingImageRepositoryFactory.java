/*
 * Supplies a PagingImageRepository to the Dagger graph by calling the AppModule it holds. get()
 * and the static providePagingImageRepository take the same path, so each result passes the same
 * null check.
 */
package com.dranevan.android.mehndidesign.di;

import com.dranevan.android.mehndidesign.repository.PagingImageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidePagingImageRepositoryFactory implements Factory<PagingImageRepository> {
  private final AppModule module;

  public AppModule_ProvidePagingImageRepositoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PagingImageRepository get() {
    // Nothing is kept between calls; each get() reaches the module method again.
    return providePagingImageRepository(module);
  }

  public static AppModule_ProvidePagingImageRepositoryFactory create(AppModule module) {
    return new AppModule_ProvidePagingImageRepositoryFactory(module);
  }

  public static PagingImageRepository providePagingImageRepository(AppModule instance) {
    // A null from the module method raises an exception here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.providePagingImageRepository());
  }
}
