/*
 * Builds the app's single Retrofit client and exposes only its ApiServiceDao, which AppModule
 * hands to the online repository.
 */
package com.dranevan.android.mehndidesign.di

import com.dranevan.android.mehndidesign.dao.ApiServiceDao
import com.dranevan.android.mehndidesign.data.Constant
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
class SingletonModule {

    /**
     * Gson turns response bodies into the model classes. Retrofit rejects a base URL that does not
     * end with a slash.
     */
    @Provides
    @Singleton
    fun provideRetrofitInstance(): ApiServiceDao = Retrofit.Builder()
        .baseUrl(Constant.BASE_URL)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiServiceDao::class.java)
}
