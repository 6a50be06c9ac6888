/*
 * Supplies a FavouriteListStorage from AppModule, built from a File and a Moshi instance taken
 * from the two providers on each get().
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides FavouriteListStorage from AppModule.favouritesListStorage. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class AppModule_FavouritesListStorageFactory implements Factory<se.valsanix.handla.shoppinglists.data.storage.FavouriteListStorage> {
  private final Provider<java.io.File> p0Provider;

  private final Provider<com.squareup.moshi.Moshi> p1Provider;

  // Holds the providers without calling them; nothing is resolved until get() runs.
  public AppModule_FavouritesListStorageFactory(Provider<java.io.File> p0Provider, Provider<com.squareup.moshi.Moshi> p1Provider) {
    this.p0Provider = p0Provider;
    this.p1Provider = p1Provider;
  }

  // p0Provider is read before p1Provider because Java evaluates arguments left to right, so the
  // File is obtained before the Moshi instance.
  @Override
  public se.valsanix.handla.shoppinglists.data.storage.FavouriteListStorage get() {
    return favouritesListStorage(p0Provider.get(), p1Provider.get());
  }

  public static AppModule_FavouritesListStorageFactory create(Provider<java.io.File> p0Provider, Provider<com.squareup.moshi.Moshi> p1Provider) {
    return new AppModule_FavouritesListStorageFactory(p0Provider, p1Provider);
  }

  // Static entry for callers that already hold both values. A null result from the module raises a
  // NullPointerException here.
  public static se.valsanix.handla.shoppinglists.data.storage.FavouriteListStorage favouritesListStorage(java.io.File p0, com.squareup.moshi.Moshi p1) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.favouritesListStorage(p0, p1));
  }
}
