/*
 * Builds a ShoppingListStorage for Dagger from four inputs: a File, a Moshi, a SharedPreferences
 * and a CoroutineScope. The constructor fixes the four providers. Each get() resolves all four in
 * field order and passes them to the static shoppingListStorage, which calls AppModule.INSTANCE
 * and rejects a null result.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides ShoppingListStorage from AppModule.shoppingListStorage. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class AppModule_ShoppingListStorageFactory implements Factory<se.valsanix.handla.shoppinglists.data.storage.ShoppingListStorage> {
  // The File input. Several factories in this package produce File, so which directory arrives
  // depends on the provider passed to create().
  private final Provider<java.io.File> p0Provider;

  private final Provider<com.squareup.moshi.Moshi> p1Provider;

  // The SharedPreferences input. Like the File, it shares its type with other factories here, so
  // the wiring of create() decides which preferences are used.
  private final Provider<android.content.SharedPreferences> p2Provider;

  private final Provider<kotlinx.coroutines.CoroutineScope> p3Provider;

  // Parameter order is significant because the module method takes its inputs positionally in the
  // same order. Swapping providers of matching types, such as two File providers, would still
  // compile.
  public AppModule_ShoppingListStorageFactory(Provider<java.io.File> p0Provider, Provider<com.squareup.moshi.Moshi> p1Provider, Provider<android.content.SharedPreferences> p2Provider, Provider<kotlinx.coroutines.CoroutineScope> p3Provider) {
    this.p0Provider = p0Provider;
    this.p1Provider = p1Provider;
    this.p2Provider = p2Provider;
    this.p3Provider = p3Provider;
  }

  @Override
  public se.valsanix.handla.shoppinglists.data.storage.ShoppingListStorage get() {
    // Arguments are resolved left to right, so the File, Moshi, SharedPreferences and scope are
    // fetched in that order on every call.
    return shoppingListStorage(p0Provider.get(), p1Provider.get(), p2Provider.get(), p3Provider.get());
  }

  public static AppModule_ShoppingListStorageFactory create(Provider<java.io.File> p0Provider, Provider<com.squareup.moshi.Moshi> p1Provider, Provider<android.content.SharedPreferences> p2Provider, Provider<kotlinx.coroutines.CoroutineScope> p3Provider) {
    return new AppModule_ShoppingListStorageFactory(p0Provider, p1Provider, p2Provider, p3Provider);
  }

  public static se.valsanix.handla.shoppinglists.data.storage.ShoppingListStorage shoppingListStorage(java.io.File p0, com.squareup.moshi.Moshi p1, android.content.SharedPreferences p2, kotlinx.coroutines.CoroutineScope p3) {
    // A null storage from the module throws here instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.shoppingListStorage(p0, p1, p2, p3));
  }
}
