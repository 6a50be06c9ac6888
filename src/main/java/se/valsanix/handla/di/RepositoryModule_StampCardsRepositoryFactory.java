/*
 * Wraps a StampCardsApi in a StampCardsRepository by calling
 * RepositoryModule.stampCardsRepository. The API comes from the one injected provider and is read
 * again on every get(). The module's result is checked so that null is never handed out.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides StampCardsRepository from RepositoryModule.stampCardsRepository. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class RepositoryModule_StampCardsRepositoryFactory implements Factory<se.valsanix.handla.stores.stampcards.api.StampCardsRepository> {
  // The sole dependency; whether every repository shares one API instance depends on this
  // provider's scope.
  private final Provider<se.valsanix.handla.stores.stampcards.api.StampCardsApi> p0Provider;

  public RepositoryModule_StampCardsRepositoryFactory(Provider<se.valsanix.handla.stores.stampcards.api.StampCardsApi> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public se.valsanix.handla.stores.stampcards.api.StampCardsRepository get() {
    return stampCardsRepository(p0Provider.get());
  }

  public static RepositoryModule_StampCardsRepositoryFactory create(Provider<se.valsanix.handla.stores.stampcards.api.StampCardsApi> p0Provider) {
    return new RepositoryModule_StampCardsRepositoryFactory(p0Provider);
  }

  public static se.valsanix.handla.stores.stampcards.api.StampCardsRepository stampCardsRepository(se.valsanix.handla.stores.stampcards.api.StampCardsApi p0) {
    // Throws a NullPointerException instead of returning a null StampCardsRepository.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.stampCardsRepository(p0));
  }
}
