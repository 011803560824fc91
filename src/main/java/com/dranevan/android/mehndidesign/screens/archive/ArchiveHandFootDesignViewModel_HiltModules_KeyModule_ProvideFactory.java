/*
 * Exposes KeyModule's class name key as a Factory<String> through one shared, stateless instance.
 * create() hands back that instance, and get() and provide() both return the key after a null
 * check.
 */
package com.dranevan.android.mehndidesign.screens.archive;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ArchiveHandFootDesignViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ArchiveHandFootDesignViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ArchiveHandFootDesignViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays building the instance until create() first touches it, and class
   * initialisation makes sure that happens only once.
   */
  private static final class InstanceHolder {
    private static final ArchiveHandFootDesignViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ArchiveHandFootDesignViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
