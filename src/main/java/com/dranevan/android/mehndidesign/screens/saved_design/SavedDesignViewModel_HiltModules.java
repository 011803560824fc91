/*
 * Registers SavedDesignViewModel with Hilt under its fully qualified class name. BindsModule maps
 * that name to the view model in a String-keyed map of ViewModel, and KeyModule adds the same name
 * to a set of strings, so the set entry names the map entry.
 */
package com.dranevan.android.mehndidesign.screens.saved_design;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SavedDesignViewModel_HiltModules {
  private SavedDesignViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Without a body, this binding makes the component store the SavedDesignViewModel it builds as
     * this key's ViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("com.dranevan.android.mehndidesign.screens.saved_design.SavedDesignViewModel")
    public abstract ViewModel binds(SavedDesignViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.dranevan.android.mehndidesign.screens.saved_design.SavedDesignViewModel";
    }
  }
}
