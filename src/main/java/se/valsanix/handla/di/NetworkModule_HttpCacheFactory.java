/*
 * Supplies an okhttp3.Cache made by NetworkModule.INSTANCE.httpCache from an Android Context; the
 * AppOkHttpClient factory takes a Cache provider as one of its inputs.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides Cache from NetworkModule.httpCache. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class NetworkModule_HttpCacheFactory implements Factory<okhttp3.Cache> {
  // Read on each get(), so the Context handed to the module is whatever this provider returns at
  // that time.
  private final Provider<android.content.Context> p0Provider;

  public NetworkModule_HttpCacheFactory(Provider<android.content.Context> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public okhttp3.Cache get() {
    return httpCache(p0Provider.get());
  }

  public static NetworkModule_HttpCacheFactory create(Provider<android.content.Context> p0Provider) {
    return new NetworkModule_HttpCacheFactory(p0Provider);
  }

  public static okhttp3.Cache httpCache(android.content.Context p0) {
    // Rejects a null Cache with NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.httpCache(p0));
  }
}
