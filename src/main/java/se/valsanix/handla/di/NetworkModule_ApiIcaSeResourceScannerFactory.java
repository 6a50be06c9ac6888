/*
 * Builds an ApiIcaSeResourceScanner on demand by taking a Retrofit from its provider and handing
 * it to NetworkModule.INSTANCE.apiIcaSeResourceScanner; get() and the static method share that one
 * path.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides ApiIcaSeResourceScanner from NetworkModule.apiIcaSeResourceScanner. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class NetworkModule_ApiIcaSeResourceScannerFactory implements Factory<se.valsanix.handla.scanner.ApiIcaSeResourceScanner> {
  // Held unresolved; the Retrofit is fetched only inside get(), so whether the same instance is
  // reused depends on this provider.
  private final Provider<retrofit2.Retrofit> p0Provider;

  public NetworkModule_ApiIcaSeResourceScannerFactory(Provider<retrofit2.Retrofit> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public se.valsanix.handla.scanner.ApiIcaSeResourceScanner get() {
    return apiIcaSeResourceScanner(p0Provider.get());
  }

  public static NetworkModule_ApiIcaSeResourceScannerFactory create(Provider<retrofit2.Retrofit> p0Provider) {
    return new NetworkModule_ApiIcaSeResourceScannerFactory(p0Provider);
  }

  public static se.valsanix.handla.scanner.ApiIcaSeResourceScanner apiIcaSeResourceScanner(retrofit2.Retrofit p0) {
    // A null result from the module throws NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.apiIcaSeResourceScanner(p0));
  }
}
