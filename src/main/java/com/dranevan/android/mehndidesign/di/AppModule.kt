/*
 * Tells Hilt how to build the three image repositories as app-wide singletons, so every screen
 * that injects one shares the same instance. Only the online repository depends on anything: the
 * Retrofit service that SingletonModule provides.
 */
package com.dranevan.android.mehndidesign.di

import com.dranevan.android.mehndidesign.dao.ApiServiceDao
import com.dranevan.android.mehndidesign.repository.OfflineImageRepository
import com.dranevan.android.mehndidesign.repository.OfflineImageRepositoryImpl
import com.dranevan.android.mehndidesign.repository.OnlineImageRepository
import com.dranevan.android.mehndidesign.repository.PagingImageRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AppModule {

    @Provides
    @Singleton
    fun provideOfflineImageRepository(): OfflineImageRepository = OfflineImageRepositoryImpl()

    @Provides
    @Singleton
    fun provideOnlineImageRepository(apiService: ApiServiceDao): OnlineImageRepository =
        OnlineImageRepository(apiService)

    /**
     * Takes no dependencies because the paging repository computes its pages rather than
     * requesting them.
     */
    @Provides
    @Singleton
    fun providePagingImageRepository(): PagingImageRepository = PagingImageRepository()
}
