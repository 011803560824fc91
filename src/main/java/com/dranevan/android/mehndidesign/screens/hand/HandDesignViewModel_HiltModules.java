/*
 * Registers HandDesignViewModel with Hilt under its fully qualified class name. BindsModule puts
 * the view model into a String-keyed map of ViewModel, and KeyModule adds the same name to a set
 * of strings, so the set entry names the map entry.
 */
package com.dranevan.android.mehndidesign.screens.hand;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HandDesignViewModel_HiltModules {
  private HandDesignViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dranevan.android.mehndidesign.screens.hand.HandDesignViewModel")
    public abstract ViewModel binds(HandDesignViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.dranevan.android.mehndidesign.screens.hand.HandDesignViewModel";
    }
  }
}
