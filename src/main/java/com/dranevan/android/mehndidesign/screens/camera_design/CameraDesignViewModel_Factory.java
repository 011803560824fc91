/*
 * Builds CameraDesignViewModel objects for Dagger from a Provider of OfflineImageRepository. The
 * Provider is resolved only when get() runs, not when the factory is made, and each call creates a
 * new view model.
 */
package com.dranevan.android.mehndidesign.screens.camera_design;

import com.dranevan.android.mehndidesign.repository.OfflineImageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CameraDesignViewModel_Factory implements Factory<CameraDesignViewModel> {
  private final Provider<OfflineImageRepository> offlineRepositoryProvider;

  public CameraDesignViewModel_Factory(
      Provider<OfflineImageRepository> offlineRepositoryProvider) {
    this.offlineRepositoryProvider = offlineRepositoryProvider;
  }

  @Override
  public CameraDesignViewModel get() {
    // The repository is fetched on every call, so this factory holds no repository of its own.
    return newInstance(offlineRepositoryProvider.get());
  }

  public static CameraDesignViewModel_Factory create(
      Provider<OfflineImageRepository> offlineRepositoryProvider) {
    return new CameraDesignViewModel_Factory(offlineRepositoryProvider);
  }

  /**
   * Lets a caller that already holds the repository build the view model directly, skipping the
   * Provider.
   */
  public static CameraDesignViewModel newInstance(OfflineImageRepository offlineRepository) {
    return new CameraDesignViewModel(offlineRepository);
  }
}
