/*
 * Supplies Hilt's view model wiring for the Compose activities. A single object holds singleton
 * providers for the API service and the three image repositories, and exposes one activity
 * component that hiltViewModel() reaches through generatedComponent(). When a view model is
 * requested, Hilt's factory asks that component for the allowed keys and for a fresh view model
 * component, whose map gives the provider for the requested key. The providers are built when the
 * object is first used and are shared by every activity.
 */
package com.dranevan.android.mehndidesign.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.dranevan.android.mehndidesign.dao.ApiServiceDao
import com.dranevan.android.mehndidesign.screens.archive.ArchiveHandFootDesignViewModel_Factory
import com.dranevan.android.mehndidesign.screens.archive.ArchiveHandFootDesignViewModel_HiltModules_KeyModule_ProvideFactory
import com.dranevan.android.mehndidesign.screens.camera_design.CameraDesignViewModel_Factory
import com.dranevan.android.mehndidesign.screens.camera_design.CameraDesignViewModel_HiltModules_KeyModule_ProvideFactory
import com.dranevan.android.mehndidesign.screens.foot.FootDesignViewModel_Factory
import com.dranevan.android.mehndidesign.screens.foot.FootDesignViewModel_HiltModules_KeyModule_ProvideFactory
import com.dranevan.android.mehndidesign.screens.hand.HandDesignViewModel_Factory
import com.dranevan.android.mehndidesign.screens.hand.HandDesignViewModel_HiltModules_KeyModule_ProvideFactory
import com.dranevan.android.mehndidesign.screens.image_view.ImageViewScreenViewModel_Factory
import com.dranevan.android.mehndidesign.screens.image_view.ImageViewScreenViewModel_HiltModules_KeyModule_ProvideFactory
import com.dranevan.android.mehndidesign.screens.more.MoreDesignViewModel_Factory
import com.dranevan.android.mehndidesign.screens.more.MoreDesignViewModel_HiltModules_KeyModule_ProvideFactory
import com.dranevan.android.mehndidesign.screens.saved_design.SavedDesignViewModel_Factory
import com.dranevan.android.mehndidesign.screens.saved_design.SavedDesignViewModel_HiltModules_KeyModule_ProvideFactory
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * The app's Hilt component, written by hand where Hilt's annotation processor would generate it
 * (the processor does not run in this build: it would regenerate the checked-in *_Factory
 * classes). The modules' bindings are singletons held by DoubleCheck, and each view model is made
 * by its checked-in *_Factory under the key its *_HiltModules.KeyModule gives. An activity that
 * calls hiltViewModel() returns activityComponent() from generatedComponent().
 */
object AppComponent {
    private val appModule = AppModule()
    /**
     * DoubleCheck.provider creates the service on the first get() and returns that same instance
     * afterwards, from any thread.
     */
    private val apiServiceProvider: Provider<ApiServiceDao> =
        DoubleCheck.provider(SingletonModule_ProvideRetrofitInstanceFactory.create(SingletonModule()))
    private val offlineRepositoryProvider =
        DoubleCheck.provider(AppModule_ProvideOfflineImageRepositoryFactory.create(appModule))
    /**
     * Declared after apiServiceProvider because object properties initialize in order; moved above
     * it, this line would receive a provider that is not yet set.
     */
    private val onlineRepositoryProvider =
        DoubleCheck.provider(AppModule_ProvideOnlineImageRepositoryFactory.create(appModule, apiServiceProvider))
    private val pagingRepositoryProvider =
        DoubleCheck.provider(AppModule_ProvidePagingImageRepositoryFactory.create(appModule))

    /**
     * Gives callers outside the view model map the same singleton service.
     */
    fun apiServiceDao(): ApiServiceDao = apiServiceProvider.get()

    /**
     * Always the same object, so every activity shares these factories.
     */
    fun activityComponent(): Any = ActivityComponentImpl

    private object ActivityComponentImpl : GeneratedComponent,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {
        /**
         * Hilt's view model factory uses its own map only for keys in this set; a view model whose
         * key is missing falls back to the default factory.
         */
        override fun getViewModelKeys(): Set<String> = setOf(
            HandDesignViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
            FootDesignViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
            ArchiveHandFootDesignViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
            SavedDesignViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
            CameraDesignViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
            MoreDesignViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
            ImageViewScreenViewModel_HiltModules_KeyModule_ProvideFactory.provide()
        )

        /**
         * A new builder per request, so each view model gets its own component.
         */
        override fun getViewModelComponentBuilder(): ViewModelComponentBuilder = ViewModelComponentBuilderImpl()
    }

    private class ViewModelComponentBuilderImpl : ViewModelComponentBuilder {
        /**
         * The handle and lifecycle are not kept, and none of the factories below take them.
         */
        override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = this
        override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this
        override fun build(): ViewModelComponent = ViewModelComponentImpl()
    }

    private class ViewModelComponentImpl : ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        /**
         * Keys must match getViewModelKeys one for one. Each factory gets only the repository
         * providers its view model takes, and because those providers are singletons, all view
         * models share the same repositories.
         */
        override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> = mapOf(
            HandDesignViewModel_HiltModules_KeyModule_ProvideFactory.provide() to HandDesignViewModel_Factory
                .create(pagingRepositoryProvider, onlineRepositoryProvider, offlineRepositoryProvider).asViewModel(),
            FootDesignViewModel_HiltModules_KeyModule_ProvideFactory.provide() to FootDesignViewModel_Factory
                .create(pagingRepositoryProvider, onlineRepositoryProvider, offlineRepositoryProvider).asViewModel(),
            ArchiveHandFootDesignViewModel_HiltModules_KeyModule_ProvideFactory.provide() to ArchiveHandFootDesignViewModel_Factory
                .create(pagingRepositoryProvider, onlineRepositoryProvider).asViewModel(),
            SavedDesignViewModel_HiltModules_KeyModule_ProvideFactory.provide() to SavedDesignViewModel_Factory
                .create(offlineRepositoryProvider, onlineRepositoryProvider).asViewModel(),
            CameraDesignViewModel_HiltModules_KeyModule_ProvideFactory.provide() to CameraDesignViewModel_Factory
                .create(offlineRepositoryProvider).asViewModel(),
            MoreDesignViewModel_HiltModules_KeyModule_ProvideFactory.provide() to MoreDesignViewModel_Factory
                .create(onlineRepositoryProvider).asViewModel(),
            ImageViewScreenViewModel_HiltModules_KeyModule_ProvideFactory.provide() to ImageViewScreenViewModel_Factory
                .create().asViewModel()
        )

        /**
         * No view model here uses assisted injection, so the assisted map is empty.
         */
        override fun getHiltViewModelAssistedMap(): Map<String, Any> = emptyMap()
    }

    /**
     * Provider is a Java interface, so Kotlin treats its type parameter as invariant and a
     * Provider of a subclass needs this cast; a Provider only produces values, so the cast cannot
     * let a wrong type in.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Provider<out ViewModel>.asViewModel() = this as Provider<ViewModel>
}
