/*
 * Produces an InfoApi through NetworkModule.INSTANCE.infoApi, using a Retrofit fetched from its
 * provider at each get().
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides InfoApi from NetworkModule.infoApi. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class NetworkModule_InfoApiFactory implements Factory<se.valsanix.handla.urgent.InfoApi> {
  // Kept unresolved so building this factory does not build a Retrofit.
  private final Provider<retrofit2.Retrofit> p0Provider;

  public NetworkModule_InfoApiFactory(Provider<retrofit2.Retrofit> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public se.valsanix.handla.urgent.InfoApi get() {
    return infoApi(p0Provider.get());
  }

  public static NetworkModule_InfoApiFactory create(Provider<retrofit2.Retrofit> p0Provider) {
    return new NetworkModule_InfoApiFactory(p0Provider);
  }

  public static se.valsanix.handla.urgent.InfoApi infoApi(retrofit2.Retrofit p0) {
    // Callable on its own with any Retrofit; a null InfoApi from the module throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.infoApi(p0));
  }
}
