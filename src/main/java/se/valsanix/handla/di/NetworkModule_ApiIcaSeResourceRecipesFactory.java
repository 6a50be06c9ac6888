/*
 * Creates the recipes API from a Retrofit instance supplied by a provider. Each get() obtains
 * Retrofit, passes it to the network module, and rejects a null result before returning it.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import retrofit2.Retrofit;

import se.valsanix.handla.recipes.RecipesApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ApiIcaSeResourceRecipesFactory implements Factory<RecipesApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ApiIcaSeResourceRecipesFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RecipesApi get() {
    return apiIcaSeResourceRecipes(retrofitProvider.get());
  }

  public static NetworkModule_ApiIcaSeResourceRecipesFactory create(
      javax.inject.Provider<Retrofit> retrofitProvider) {
    // Adapts a javax.inject provider to the Dagger provider type, so both create overloads build
    // the same factory.
    return new NetworkModule_ApiIcaSeResourceRecipesFactory(Providers.asDaggerProvider(retrofitProvider));
  }

  public static NetworkModule_ApiIcaSeResourceRecipesFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ApiIcaSeResourceRecipesFactory(retrofitProvider);
  }

  public static RecipesApi apiIcaSeResourceRecipes(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.apiIcaSeResourceRecipes(retrofit));
  }
}
