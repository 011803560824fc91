/*
 * Builds ArchiveHandFootDesignViewModel objects for Dagger from two repository Providers. The
 * Providers are stored when the factory is built and are resolved only inside get(), the paging
 * repository first and the online repository second. Both results go to the view model constructor
 * through newInstance, so each get() returns a new view model.
 */
package com.dranevan.android.mehndidesign.screens.archive;

import com.dranevan.android.mehndidesign.repository.OnlineImageRepository;
import com.dranevan.android.mehndidesign.repository.PagingImageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArchiveHandFootDesignViewModel_Factory implements Factory<ArchiveHandFootDesignViewModel> {
  private final Provider<PagingImageRepository> pagingRepositoryProvider;

  private final Provider<OnlineImageRepository> onlineRepositoryProvider;

  public ArchiveHandFootDesignViewModel_Factory(
      Provider<PagingImageRepository> pagingRepositoryProvider,
      Provider<OnlineImageRepository> onlineRepositoryProvider) {
    this.pagingRepositoryProvider = pagingRepositoryProvider;
    this.onlineRepositoryProvider = onlineRepositoryProvider;
  }

  @Override
  public ArchiveHandFootDesignViewModel get() {
    // The arguments must follow the constructor's order, paging repository first and online
    // repository second.
    return newInstance(pagingRepositoryProvider.get(), onlineRepositoryProvider.get());
  }

  public static ArchiveHandFootDesignViewModel_Factory create(
      Provider<PagingImageRepository> pagingRepositoryProvider,
      Provider<OnlineImageRepository> onlineRepositoryProvider) {
    return new ArchiveHandFootDesignViewModel_Factory(pagingRepositoryProvider, onlineRepositoryProvider);
  }

  /**
   * Lets a caller that already holds both repositories build the view model directly, with no
   * Provider.
   */
  public static ArchiveHandFootDesignViewModel newInstance(PagingImageRepository pagingRepository,
      OnlineImageRepository onlineRepository) {
    return new ArchiveHandFootDesignViewModel(pagingRepository, onlineRepository);
  }
}
