/*
 * Returns a ShoppingListsApi built by NetworkModule.INSTANCE.shoppingListsApi from a Retrofit that
 * its provider supplies on each get().
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides ShoppingListsApi from NetworkModule.shoppingListsApi. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class NetworkModule_ShoppingListsApiFactory implements Factory<se.valsanix.handla.shoppinglists.data.api.ShoppingListsApi> {
  // Read lazily; constructing the factory neither builds nor checks the Retrofit.
  private final Provider<retrofit2.Retrofit> p0Provider;

  public NetworkModule_ShoppingListsApiFactory(Provider<retrofit2.Retrofit> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public se.valsanix.handla.shoppinglists.data.api.ShoppingListsApi get() {
    // Any exception from the Retrofit provider leaves this call before the module is reached.
    return shoppingListsApi(p0Provider.get());
  }

  public static NetworkModule_ShoppingListsApiFactory create(Provider<retrofit2.Retrofit> p0Provider) {
    return new NetworkModule_ShoppingListsApiFactory(p0Provider);
  }

  public static se.valsanix.handla.shoppinglists.data.api.ShoppingListsApi shoppingListsApi(retrofit2.Retrofit p0) {
    // For callers holding a Retrofit already; a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.shoppingListsApi(p0));
  }
}
