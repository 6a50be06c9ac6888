/*
 * Supplies TempTokenInterceptor objects from a held TempTokenManager provider, in the same shape
 * as the error interceptor factory beside it. get asks the provider once per call and forwards the
 * manager to newInstance, which constructs a new interceptor.
 */
package se.valsanix.handla.network.interceptors;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.curity.temptoken.TempTokenManager;

public final class TempTokenInterceptor_Factory implements Factory<TempTokenInterceptor> {
  private final Provider<TempTokenManager> tempTokenManagerProvider;

  public TempTokenInterceptor_Factory(Provider<TempTokenManager> tempTokenManagerProvider) {
    this.tempTokenManagerProvider = tempTokenManagerProvider;
  }

  @Override
  public TempTokenInterceptor get() {
    return newInstance(tempTokenManagerProvider.get());
  }

  public static TempTokenInterceptor_Factory create(
      javax.inject.Provider<TempTokenManager> tempTokenManagerProvider) {
    // Adapting the javax provider here keeps the stored field typed as the dagger Provider.
    return new TempTokenInterceptor_Factory(Providers.asDaggerProvider(tempTokenManagerProvider));
  }

  public static TempTokenInterceptor_Factory create(
      Provider<TempTokenManager> tempTokenManagerProvider) {
    return new TempTokenInterceptor_Factory(tempTokenManagerProvider);
  }

  public static TempTokenInterceptor newInstance(TempTokenManager tempTokenManager) {
    // Callers can use this directly to skip the provider.
    return new TempTokenInterceptor(tempTokenManager);
  }
}
