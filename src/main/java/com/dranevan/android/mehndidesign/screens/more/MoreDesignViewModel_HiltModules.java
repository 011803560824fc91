/*
 * Registers MoreDesignViewModel with Hilt under its fully qualified class name. BindsModule maps
 * that name to the view model in a String-keyed map of ViewModel, and KeyModule adds the same name
 * to a set of strings, so the set entry names the map entry.
 */
package com.dranevan.android.mehndidesign.screens.more;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MoreDesignViewModel_HiltModules {
  private MoreDesignViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Having no body, this binding stores the MoreDesignViewModel the component can build as the
     * ViewModel under this key.
     */
    @Binds
    @IntoMap
    @StringKey("com.dranevan.android.mehndidesign.screens.more.MoreDesignViewModel")
    public abstract ViewModel binds(MoreDesignViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.dranevan.android.mehndidesign.screens.more.MoreDesignViewModel";
    }
  }
}
