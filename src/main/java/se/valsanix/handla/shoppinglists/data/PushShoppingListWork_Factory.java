/*
 * Builds PushShoppingListWork instances. It combines the per-call Context and WorkerParameters
 * with a ShoppingListStorage and a ShoppingListsApi, taken from providers at build time. The
 * assisted factory implementation calls get. The static create overloads accept either provider
 * type, and newInstance holds the single constructor call.
 */
package se.valsanix.handla.shoppinglists.data;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.shoppinglists.data.api.ShoppingListsApi;
import se.valsanix.handla.shoppinglists.data.storage.ShoppingListStorage;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PushShoppingListWork_Factory {
  private final Provider<ShoppingListStorage> storageProvider;

  private final Provider<ShoppingListsApi> apiProvider;

  public PushShoppingListWork_Factory(Provider<ShoppingListStorage> storageProvider,
      Provider<ShoppingListsApi> apiProvider) {
    this.storageProvider = storageProvider;
    this.apiProvider = apiProvider;
  }

  public PushShoppingListWork get(Context context, WorkerParameters params) {
    // Both providers are queried on every call, so each worker receives what its binding yields
    // then. Storage precedes api to match the constructor's parameter order.
    return newInstance(context, params, storageProvider.get(), apiProvider.get());
  }

  public static PushShoppingListWork_Factory create(
      javax.inject.Provider<ShoppingListStorage> storageProvider,
      javax.inject.Provider<ShoppingListsApi> apiProvider) {
    // Adapts the javax.inject providers to Dagger's internal Provider type, then delegates to the
    // constructor.
    return new PushShoppingListWork_Factory(Providers.asDaggerProvider(storageProvider), Providers.asDaggerProvider(apiProvider));
  }

  public static PushShoppingListWork_Factory create(Provider<ShoppingListStorage> storageProvider,
      Provider<ShoppingListsApi> apiProvider) {
    return new PushShoppingListWork_Factory(storageProvider, apiProvider);
  }

  public static PushShoppingListWork newInstance(Context context, WorkerParameters params,
      ShoppingListStorage storage, ShoppingListsApi api) {
    return new PushShoppingListWork(context, params, storage, api);
  }
}
