/*
 * Presents KeyModule's class name key as a Factory<String>. One stateless instance is shared
 * through create(), and get() and provide() both return the key after a null check.
 */
package com.dranevan.android.mehndidesign.screens.foot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FootDesignViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FootDesignViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FootDesignViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder defers building the shared instance until create() first runs, and class
   * initialisation makes that happen only once.
   */
  private static final class InstanceHolder {
    private static final FootDesignViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FootDesignViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
