/*
 * Supplies the SavedDesignViewModel key string as a Factory of String, delegating to
 * KeyModule.provide.
 */
package com.dranevan.android.mehndidesign.screens.saved_design;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SavedDesignViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SavedDesignViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // A single stateless instance is shared. The holder class creates it on first use, with
    // thread-safe class initialization.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the wrapped result is null; the constant string always passes.
    return Preconditions.checkNotNullFromProvides(SavedDesignViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SavedDesignViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SavedDesignViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
