/*
 * Builds FootDesignViewModel objects for Dagger from three repository Providers: paging, online
 * and offline. The Providers are kept from construction and are resolved in that order each time
 * get() runs. They are then handed to newInstance, which calls the constructor directly. Nothing
 * is cached, so every get() returns a new view model.
 */
package com.dranevan.android.mehndidesign.screens.foot;

import com.dranevan.android.mehndidesign.repository.OfflineImageRepository;
import com.dranevan.android.mehndidesign.repository.OnlineImageRepository;
import com.dranevan.android.mehndidesign.repository.PagingImageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FootDesignViewModel_Factory implements Factory<FootDesignViewModel> {
  private final Provider<PagingImageRepository> pagingRepositoryProvider;

  private final Provider<OnlineImageRepository> onlineRepositoryProvider;

  private final Provider<OfflineImageRepository> offlineImageRepositoryProvider;

  public FootDesignViewModel_Factory(Provider<PagingImageRepository> pagingRepositoryProvider,
      Provider<OnlineImageRepository> onlineRepositoryProvider,
      Provider<OfflineImageRepository> offlineImageRepositoryProvider) {
    this.pagingRepositoryProvider = pagingRepositoryProvider;
    this.onlineRepositoryProvider = onlineRepositoryProvider;
    this.offlineImageRepositoryProvider = offlineImageRepositoryProvider;
  }

  @Override
  public FootDesignViewModel get() {
    // The arguments must follow the constructor's order: paging, online, then offline. Because the
    // three types differ, a swap fails to compile rather than failing at run time.
    return newInstance(pagingRepositoryProvider.get(), onlineRepositoryProvider.get(), offlineImageRepositoryProvider.get());
  }

  public static FootDesignViewModel_Factory create(
      Provider<PagingImageRepository> pagingRepositoryProvider,
      Provider<OnlineImageRepository> onlineRepositoryProvider,
      Provider<OfflineImageRepository> offlineImageRepositoryProvider) {
    return new FootDesignViewModel_Factory(pagingRepositoryProvider, onlineRepositoryProvider, offlineImageRepositoryProvider);
  }

  public static FootDesignViewModel newInstance(PagingImageRepository pagingRepository,
      OnlineImageRepository onlineRepository, OfflineImageRepository offlineRepository) {
    // Usable without any Provider when all three repositories are already at hand, for example in
    // a direct construction outside the graph.
    return new FootDesignViewModel(pagingRepository, onlineRepository, offlineRepository);
  }
}
