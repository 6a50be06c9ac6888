/*
 * Creates a FavouritesRepository from an Android Context and a FavouriteListStorage. get() reads
 * both providers and passes them to RepositoryModule.favouritesRepository, then refuses a null
 * result. The static favouritesRepository method performs the same call for callers that already
 * hold the two values.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides FavouritesRepository from RepositoryModule.favouritesRepository. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class RepositoryModule_FavouritesRepositoryFactory implements Factory<se.valsanix.handla.shoppinglists.data.repository.FavouritesRepository> {
  // The Context is requested anew from its provider on each get(); which Context (application or
  // otherwise) arrives depends on the graph's binding.
  private final Provider<android.content.Context> p0Provider;

  private final Provider<se.valsanix.handla.shoppinglists.data.storage.FavouriteListStorage> p1Provider;

  public RepositoryModule_FavouritesRepositoryFactory(Provider<android.content.Context> p0Provider, Provider<se.valsanix.handla.shoppinglists.data.storage.FavouriteListStorage> p1Provider) {
    this.p0Provider = p0Provider;
    this.p1Provider = p1Provider;
  }

  @Override
  public se.valsanix.handla.shoppinglists.data.repository.FavouritesRepository get() {
    // Context is resolved before storage, following Java's left-to-right argument order.
    return favouritesRepository(p0Provider.get(), p1Provider.get());
  }

  public static RepositoryModule_FavouritesRepositoryFactory create(Provider<android.content.Context> p0Provider, Provider<se.valsanix.handla.shoppinglists.data.storage.FavouriteListStorage> p1Provider) {
    return new RepositoryModule_FavouritesRepositoryFactory(p0Provider, p1Provider);
  }

  public static se.valsanix.handla.shoppinglists.data.repository.FavouritesRepository favouritesRepository(android.content.Context p0, se.valsanix.handla.shoppinglists.data.storage.FavouriteListStorage p1) {
    // Throws a NullPointerException if the module yields null, so the returned
    // FavouritesRepository is never null.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.favouritesRepository(p0, p1));
  }
}
