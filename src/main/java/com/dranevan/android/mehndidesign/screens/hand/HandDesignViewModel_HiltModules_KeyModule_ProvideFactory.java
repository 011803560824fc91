/*
 * Supplies the HandDesignViewModel key string as a Factory of String, delegating to
 * KeyModule.provide.
 */
package com.dranevan.android.mehndidesign.screens.hand;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HandDesignViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HandDesignViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance, which is enough because the factory holds no state. The holder
    // class creates it on first use, and class initialization makes that step thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if given null; the wrapped method returns a constant, so the
    // check passes.
    return Preconditions.checkNotNullFromProvides(HandDesignViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final HandDesignViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HandDesignViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
