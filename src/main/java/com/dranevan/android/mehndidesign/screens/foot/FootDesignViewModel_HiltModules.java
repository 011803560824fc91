/*
 * Registers FootDesignViewModel for Hilt's view model lookup through two Dagger modules keyed by
 * the class's fully qualified name. BindsModule maps that key to the view model as a ViewModel.
 * KeyModule adds the key to a string set.
 */
package com.dranevan.android.mehndidesign.screens.foot;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FootDesignViewModel_HiltModules {
  private FootDesignViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must match the string KeyModule returns, or the map entry and the key set no longer
     * correspond.
     */
    @Binds
    @IntoMap
    @StringKey("com.dranevan.android.mehndidesign.screens.foot.FootDesignViewModel")
    public abstract ViewModel binds(FootDesignViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.dranevan.android.mehndidesign.screens.foot.FootDesignViewModel";
    }
  }
}
