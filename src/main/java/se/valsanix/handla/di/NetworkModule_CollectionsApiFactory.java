/*
 * Creates a CollectionsApiInterface from a Retrofit via NetworkModule.INSTANCE.collectionsApi,
 * resolving the Retrofit lazily each time get() runs.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides CollectionsApiInterface from NetworkModule.collectionsApi. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class NetworkModule_CollectionsApiFactory implements Factory<se.valsanix.handla.recipes.CollectionsApiInterface> {
  private final Provider<retrofit2.Retrofit> p0Provider;

  public NetworkModule_CollectionsApiFactory(Provider<retrofit2.Retrofit> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public se.valsanix.handla.recipes.CollectionsApiInterface get() {
    // Delegates to the static collectionsApi method so the instance and static paths share one
    // null check.
    return collectionsApi(p0Provider.get());
  }

  public static NetworkModule_CollectionsApiFactory create(Provider<retrofit2.Retrofit> p0Provider) {
    // Same as the constructor; the provider is stored, not resolved.
    return new NetworkModule_CollectionsApiFactory(p0Provider);
  }

  public static se.valsanix.handla.recipes.CollectionsApiInterface collectionsApi(retrofit2.Retrofit p0) {
    // Throws NullPointerException when the module hands back null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.collectionsApi(p0));
  }
}
