/*
 * Wraps KeyModule's class name key in a Factory<String>. A single stateless instance is shared
 * through create(), and get() and provide() both return the key after a null check.
 */
package com.dranevan.android.mehndidesign.screens.camera_design;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CameraDesignViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CameraDesignViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CameraDesignViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: the shared instance is made when create() first runs, and class initialisation
   * makes sure it is made only once.
   */
  private static final class InstanceHolder {
    private static final CameraDesignViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CameraDesignViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
