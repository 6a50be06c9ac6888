/*
 * Returns a CustomerApi made by NetworkModule.INSTANCE.customerApi from a Retrofit fetched on each
 * get().
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides CustomerApi from NetworkModule.customerApi. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class NetworkModule_CustomerApiFactory implements Factory<se.valsanix.handla.accounts.api.CustomerApi> {
  // Not resolved in the constructor, so a failing Retrofit provider only shows up when get() is
  // called.
  private final Provider<retrofit2.Retrofit> p0Provider;

  public NetworkModule_CustomerApiFactory(Provider<retrofit2.Retrofit> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public se.valsanix.handla.accounts.api.CustomerApi get() {
    return customerApi(p0Provider.get());
  }

  public static NetworkModule_CustomerApiFactory create(Provider<retrofit2.Retrofit> p0Provider) {
    return new NetworkModule_CustomerApiFactory(p0Provider);
  }

  public static se.valsanix.handla.accounts.api.CustomerApi customerApi(retrofit2.Retrofit p0) {
    // Also usable without a factory; a null CustomerApi throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.customerApi(p0));
  }
}
