/*
 * Registers CameraDesignViewModel for Hilt's view model lookup through two Dagger modules that
 * share one key, the class's fully qualified name. BindsModule maps that key to the view model as
 * a ViewModel. KeyModule adds the key to a string set.
 */
package com.dranevan.android.mehndidesign.screens.camera_design;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CameraDesignViewModel_HiltModules {
  private CameraDesignViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey must match KeyModule's returned string exactly for the two bindings to line
     * up.
     */
    @Binds
    @IntoMap
    @StringKey("com.dranevan.android.mehndidesign.screens.camera_design.CameraDesignViewModel")
    public abstract ViewModel binds(CameraDesignViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.dranevan.android.mehndidesign.screens.camera_design.CameraDesignViewModel";
    }
  }
}
