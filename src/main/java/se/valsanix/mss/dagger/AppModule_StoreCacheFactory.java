/*
 * Supplies a StoreCache built by AppModule.storeCache from the Android Context that
 * contextProvider returns. get() reads the Context on every call and routes it through the static
 * storeCache method, which makes the module call and rejects a null result.
 */
package se.valsanix.mss.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.trip.cache.StoreCache;

public final class AppModule_StoreCacheFactory implements Factory<StoreCache> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_StoreCacheFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public StoreCache get() {  
    return storeCache(module, contextProvider.get());
  }

  public static AppModule_StoreCacheFactory create(AppModule module,
      javax.inject.Provider<Context> contextProvider) {  return new AppModule_StoreCacheFactory(module, Providers.asDaggerProvider(contextProvider));
  }

  public static AppModule_StoreCacheFactory create(AppModule module,
      Provider<Context> contextProvider) {  return new AppModule_StoreCacheFactory(module, contextProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module returns null, so callers
   * never receive a null cache.
   */
  public static StoreCache storeCache(AppModule instance, Context context) {  return Preconditions.checkNotNullFromProvides(instance.storeCache(context));
  }
}
