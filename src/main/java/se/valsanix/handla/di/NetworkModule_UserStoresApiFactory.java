/*
 * Supplies a UserStoresApi to the dependency graph by taking a Retrofit from the injected provider
 * and passing it to the NetworkModule singleton. The result is checked for null before it is
 * returned. The static userStoresApi method makes the same module call without a provider, so it
 * can be used with a Retrofit already in hand.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides UserStoresApi from NetworkModule.userStoresApi. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class NetworkModule_UserStoresApiFactory implements Factory<se.valsanix.handla.stores.models.UserStoresApi> {
  // Read again on every get(), so whether successive APIs share one Retrofit depends on how this
  // provider is scoped.
  private final Provider<retrofit2.Retrofit> p0Provider;

  public NetworkModule_UserStoresApiFactory(Provider<retrofit2.Retrofit> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public se.valsanix.handla.stores.models.UserStoresApi get() {
    return userStoresApi(p0Provider.get());
  }

  public static NetworkModule_UserStoresApiFactory create(Provider<retrofit2.Retrofit> p0Provider) {
    return new NetworkModule_UserStoresApiFactory(p0Provider);
  }

  public static se.valsanix.handla.stores.models.UserStoresApi userStoresApi(retrofit2.Retrofit p0) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // missing API fails here and not later in the code that uses it.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.userStoresApi(p0));
  }
}
