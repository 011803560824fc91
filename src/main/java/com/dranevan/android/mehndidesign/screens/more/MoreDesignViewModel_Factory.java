/*
 * Builds MoreDesignViewModel objects from a single provider of OnlineImageRepository. The
 * constructor stores the provider. Each get() call fetches a repository from it and hands that
 * repository to newInstance, which constructs a fresh view model.
 */
package com.dranevan.android.mehndidesign.screens.more;

import com.dranevan.android.mehndidesign.repository.OnlineImageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoreDesignViewModel_Factory implements Factory<MoreDesignViewModel> {
  private final Provider<OnlineImageRepository> onlineRepositoryProvider;

  public MoreDesignViewModel_Factory(Provider<OnlineImageRepository> onlineRepositoryProvider) {
    this.onlineRepositoryProvider = onlineRepositoryProvider;
  }

  @Override
  public MoreDesignViewModel get() {
    // The provider is asked on every call, so whether view models share one repository depends on
    // how OnlineImageRepository is bound.
    return newInstance(onlineRepositoryProvider.get());
  }

  public static MoreDesignViewModel_Factory create(
      Provider<OnlineImageRepository> onlineRepositoryProvider) {
    return new MoreDesignViewModel_Factory(onlineRepositoryProvider);
  }

  /**
   * Builds the view model directly from a repository the caller already holds.
   */
  public static MoreDesignViewModel newInstance(OnlineImageRepository onlineRepository) {
    return new MoreDesignViewModel(onlineRepository);
  }
}
