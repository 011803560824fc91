/*
 * Supplies the MoreDesignViewModel key string as a Factory of String, delegating to
 * KeyModule.provide.
 */
package com.dranevan.android.mehndidesign.screens.more;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoreDesignViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MoreDesignViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared stateless instance. The holder class creates it on first use, and class
    // initialization makes that thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The null check throws if given null; the wrapped method returns a constant, so it passes.
    return Preconditions.checkNotNullFromProvides(MoreDesignViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MoreDesignViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MoreDesignViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
