/*
 * Yields a BonusApi by handing a Retrofit from its provider to NetworkModule.INSTANCE.bonusApi.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides BonusApi from NetworkModule.bonusApi. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class NetworkModule_BonusApiFactory implements Factory<se.valsanix.handla.bonus.api.BonusApi> {
  // No value is cached in this factory; every get() asks this provider for a Retrofit, and any
  // reuse comes from the provider itself.
  private final Provider<retrofit2.Retrofit> p0Provider;

  public NetworkModule_BonusApiFactory(Provider<retrofit2.Retrofit> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public se.valsanix.handla.bonus.api.BonusApi get() {
    return bonusApi(p0Provider.get());
  }

  public static NetworkModule_BonusApiFactory create(Provider<retrofit2.Retrofit> p0Provider) {
    return new NetworkModule_BonusApiFactory(p0Provider);
  }

  public static se.valsanix.handla.bonus.api.BonusApi bonusApi(retrofit2.Retrofit p0) {
    // Callable directly with an existing Retrofit; a null BonusApi from the module becomes a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.bonusApi(p0));
  }
}
