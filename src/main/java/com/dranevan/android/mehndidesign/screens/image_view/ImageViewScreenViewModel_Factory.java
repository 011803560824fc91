/*
 * Builds ImageViewScreenViewModel, which takes no dependencies, so get() only calls the
 * no-argument constructor through newInstance.
 */
package com.dranevan.android.mehndidesign.screens.image_view;

import dagger.internal.Factory;

public final class ImageViewScreenViewModel_Factory implements Factory<ImageViewScreenViewModel> {
  @Override
  public ImageViewScreenViewModel get() {
    return newInstance();
  }

  public static ImageViewScreenViewModel_Factory create() {
    // The factory holds no state, so a single instance is shared and created lazily by the holder
    // class.
    return InstanceHolder.INSTANCE;
  }

  public static ImageViewScreenViewModel newInstance() {
    return new ImageViewScreenViewModel();
  }

  private static final class InstanceHolder {
    private static final ImageViewScreenViewModel_Factory INSTANCE = new ImageViewScreenViewModel_Factory();
  }
}
