/*
 * Yields a StoreMapApi by giving NetworkModule.INSTANCE.storeMapApi a Retrofit taken from its
 * provider at each get().
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides StoreMapApi from NetworkModule.storeMapApi. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class NetworkModule_StoreMapApiFactory implements Factory<se.valsanix.handla.stores.storemap.StoreMapApi> {
  // Kept unresolved, so this factory can be created before any Retrofit exists.
  private final Provider<retrofit2.Retrofit> p0Provider;

  public NetworkModule_StoreMapApiFactory(Provider<retrofit2.Retrofit> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public se.valsanix.handla.stores.storemap.StoreMapApi get() {
    // Routes through the static storeMapApi method, which adds the null check.
    return storeMapApi(p0Provider.get());
  }

  public static NetworkModule_StoreMapApiFactory create(Provider<retrofit2.Retrofit> p0Provider) {
    return new NetworkModule_StoreMapApiFactory(p0Provider);
  }

  public static se.valsanix.handla.stores.storemap.StoreMapApi storeMapApi(retrofit2.Retrofit p0) {
    // Throws NullPointerException when the module yields null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.storeMapApi(p0));
  }
}
