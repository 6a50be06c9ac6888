/*
 * Produces a StoresApi from a Retrofit via NetworkModule.INSTANCE.storesApi, with the Retrofit
 * taken from its provider on every get().
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides StoresApi from NetworkModule.storesApi. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class NetworkModule_StoresApiFactory implements Factory<se.valsanix.handla.stores.models.StoresApi> {
  // Sharing of the Retrofit depends solely on this provider; nothing is cached here.
  private final Provider<retrofit2.Retrofit> p0Provider;

  public NetworkModule_StoresApiFactory(Provider<retrofit2.Retrofit> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public se.valsanix.handla.stores.models.StoresApi get() {
    return storesApi(p0Provider.get());
  }

  public static NetworkModule_StoresApiFactory create(Provider<retrofit2.Retrofit> p0Provider) {
    return new NetworkModule_StoresApiFactory(p0Provider);
  }

  public static se.valsanix.handla.stores.models.StoresApi storesApi(retrofit2.Retrofit p0) {
    // Usable directly with a Retrofit; null from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.storesApi(p0));
  }
}
