/*
 * Supplies TempTokenErrorInterceptor objects, each built around a TempTokenManager taken from the
 * held provider. get fetches the manager and passes it to newInstance, which can also be called
 * directly when a manager is already at hand.
 */
package se.valsanix.handla.network.interceptors;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.curity.temptoken.TempTokenManager;

public final class TempTokenErrorInterceptor_Factory implements Factory<TempTokenErrorInterceptor> {
  private final Provider<TempTokenManager> tempTokenManagerProvider;

  public TempTokenErrorInterceptor_Factory(
      Provider<TempTokenManager> tempTokenManagerProvider) {
    this.tempTokenManagerProvider = tempTokenManagerProvider;
  }

  @Override
  public TempTokenErrorInterceptor get() {
    // A new interceptor is constructed on every call.
    return newInstance(tempTokenManagerProvider.get());
  }

  public static TempTokenErrorInterceptor_Factory create(
      javax.inject.Provider<TempTokenManager> tempTokenManagerProvider) {
    // The javax overload wraps its argument, so both create paths end in the same constructor.
    return new TempTokenErrorInterceptor_Factory(Providers.asDaggerProvider(tempTokenManagerProvider));
  }

  public static TempTokenErrorInterceptor_Factory create(
      Provider<TempTokenManager> tempTokenManagerProvider) {
    return new TempTokenErrorInterceptor_Factory(tempTokenManagerProvider);
  }

  public static TempTokenErrorInterceptor newInstance(TempTokenManager tempTokenManager) {
    return new TempTokenErrorInterceptor(tempTokenManager);
  }
}
