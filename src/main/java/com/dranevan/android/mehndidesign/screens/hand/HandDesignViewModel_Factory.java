/*
 * Builds HandDesignViewModel objects from three repository providers: paging, online and offline
 * image repositories. The constructor only stores the providers. Each get() call asks every
 * provider for a value and passes the three results, in that order, to newInstance, so each call
 * yields a new view model. create and newInstance are static shortcuts to the constructor and to
 * the view model constructor.
 */
package com.dranevan.android.mehndidesign.screens.hand;

import com.dranevan.android.mehndidesign.repository.OfflineImageRepository;
import com.dranevan.android.mehndidesign.repository.OnlineImageRepository;
import com.dranevan.android.mehndidesign.repository.PagingImageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HandDesignViewModel_Factory implements Factory<HandDesignViewModel> {
  private final Provider<PagingImageRepository> pagingRepositoryProvider;

  private final Provider<OnlineImageRepository> onlineRepositoryProvider;

  private final Provider<OfflineImageRepository> offlineImageRepositoryProvider;

  public HandDesignViewModel_Factory(Provider<PagingImageRepository> pagingRepositoryProvider,
      Provider<OnlineImageRepository> onlineRepositoryProvider,
      Provider<OfflineImageRepository> offlineImageRepositoryProvider) {
    this.pagingRepositoryProvider = pagingRepositoryProvider;
    this.onlineRepositoryProvider = onlineRepositoryProvider;
    this.offlineImageRepositoryProvider = offlineImageRepositoryProvider;
  }

  @Override
  public HandDesignViewModel get() {
    // Providers are queried on every call rather than cached here, so whether two view models
    // share a repository depends on how that repository is bound in the component.
    return newInstance(pagingRepositoryProvider.get(), onlineRepositoryProvider.get(), offlineImageRepositoryProvider.get());
  }

  public static HandDesignViewModel_Factory create(
      Provider<PagingImageRepository> pagingRepositoryProvider,
      Provider<OnlineImageRepository> onlineRepositoryProvider,
      Provider<OfflineImageRepository> offlineImageRepositoryProvider) {
    return new HandDesignViewModel_Factory(pagingRepositoryProvider, onlineRepositoryProvider, offlineImageRepositoryProvider);
  }

  /**
   * Lets code that already holds the repositories build the view model without going through
   * providers.
   */
  public static HandDesignViewModel newInstance(PagingImageRepository pagingRepository,
      OnlineImageRepository onlineRepository, OfflineImageRepository offlineImageRepository) {
    return new HandDesignViewModel(pagingRepository, onlineRepository, offlineImageRepository);
  }
}
