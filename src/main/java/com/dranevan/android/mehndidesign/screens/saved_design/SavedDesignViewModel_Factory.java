/*
 * Builds SavedDesignViewModel objects from two repository providers, one for offline images and
 * one for online images. The constructor stores both providers. Each get() call asks each provider
 * for a value and passes the offline repository first and the online one second to newInstance,
 * which constructs a new view model. The argument order in newInstance must match the view model
 * constructor's parameter order, or the two repositories would be swapped.
 */
package com.dranevan.android.mehndidesign.screens.saved_design;

import com.dranevan.android.mehndidesign.repository.OfflineImageRepository;
import com.dranevan.android.mehndidesign.repository.OnlineImageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SavedDesignViewModel_Factory implements Factory<SavedDesignViewModel> {
  /**
   * Holds the offline repository source for the first constructor argument; it is queried again on
   * each get().
   */
  private final Provider<OfflineImageRepository> offlineRepositoryProvider;

  private final Provider<OnlineImageRepository> onlineRepositoryProvider;

  public SavedDesignViewModel_Factory(
      Provider<OfflineImageRepository> offlineRepositoryProvider,
      Provider<OnlineImageRepository> onlineRepositoryProvider) {
    this.offlineRepositoryProvider = offlineRepositoryProvider;
    this.onlineRepositoryProvider = onlineRepositoryProvider;
  }

  @Override
  public SavedDesignViewModel get() {
    // Each call fetches fresh values from both providers, so whether repositories are shared
    // across view models depends on their bindings.
    return newInstance(offlineRepositoryProvider.get(), onlineRepositoryProvider.get());
  }

  public static SavedDesignViewModel_Factory create(
      Provider<OfflineImageRepository> offlineRepositoryProvider,
      Provider<OnlineImageRepository> onlineRepositoryProvider) {
    return new SavedDesignViewModel_Factory(offlineRepositoryProvider, onlineRepositoryProvider);
  }

  /**
   * Builds the view model from repositories the caller already holds, with no providers involved.
   */
  public static SavedDesignViewModel newInstance(OfflineImageRepository offlineRepository,
      OnlineImageRepository onlineRepository) {
    return new SavedDesignViewModel(offlineRepository, onlineRepository);
  }
}
