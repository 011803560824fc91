/*
 * Registers ImageViewScreenViewModel with Hilt under its fully qualified class name. BindsModule
 * maps that name to the view model in a String-keyed map of ViewModel, and KeyModule contributes
 * the identical name to a set of strings. The two strings must stay equal for the set entry to
 * name the map entry.
 */
package com.dranevan.android.mehndidesign.screens.image_view;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ImageViewScreenViewModel_HiltModules {
  private ImageViewScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * With no method body, this binding tells the component to store the ImageViewScreenViewModel
     * it builds as this key's ViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("com.dranevan.android.mehndidesign.screens.image_view.ImageViewScreenViewModel")
    public abstract ViewModel binds(ImageViewScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.dranevan.android.mehndidesign.screens.image_view.ImageViewScreenViewModel";
    }
  }
}
