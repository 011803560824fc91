/*
 * Registers ArchiveHandFootDesignViewModel for Hilt's view model lookup through two Dagger modules
 * that share one key, the class's fully qualified name. BindsModule adds the instance to a map of
 * ViewModel under that key. KeyModule adds the same key to a set of strings.
 */
package com.dranevan.android.mehndidesign.screens.archive;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ArchiveHandFootDesignViewModel_HiltModules {
  private ArchiveHandFootDesignViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must stay identical to the string KeyModule returns, or the map entry and the key
     * set stop matching.
     */
    @Binds
    @IntoMap
    @StringKey("com.dranevan.android.mehndidesign.screens.archive.ArchiveHandFootDesignViewModel")
    public abstract ViewModel binds(ArchiveHandFootDesignViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.dranevan.android.mehndidesign.screens.archive.ArchiveHandFootDesignViewModel";
    }
  }
}
