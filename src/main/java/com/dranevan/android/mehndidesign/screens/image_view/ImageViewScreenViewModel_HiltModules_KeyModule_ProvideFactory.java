/*
 * Supplies the ImageViewScreenViewModel key string as a Factory of String, delegating to
 * KeyModule.provide.
 */
package com.dranevan.android.mehndidesign.screens.image_view;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImageViewScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ImageViewScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // One shared stateless instance, created on first use by the holder class, whose
    // initialization is thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Wraps the @Provides result in a null check that throws on null; the constant string always
    // passes it.
    return Preconditions.checkNotNullFromProvides(ImageViewScreenViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ImageViewScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ImageViewScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
