/*
 * Supplies the ApiServiceDao that the online repository factories take through a Provider. It
 * calls provideRetrofitInstance on the SingletonModule it holds and rejects a null result.
 */
package com.dranevan.android.mehndidesign.di;

import com.dranevan.android.mehndidesign.dao.ApiServiceDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SingletonModule_ProvideRetrofitInstanceFactory implements Factory<ApiServiceDao> {
  private final SingletonModule module;

  public SingletonModule_ProvideRetrofitInstanceFactory(SingletonModule module) {
    this.module = module;
  }

  @Override
  public ApiServiceDao get() {
    // No instance is stored here, so every call reaches the module method again.
    return provideRetrofitInstance(module);
  }

  public static SingletonModule_ProvideRetrofitInstanceFactory create(SingletonModule module) {
    return new SingletonModule_ProvideRetrofitInstanceFactory(module);
  }

  public static ApiServiceDao provideRetrofitInstance(SingletonModule instance) {
    // The call throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitInstance());
  }
}
