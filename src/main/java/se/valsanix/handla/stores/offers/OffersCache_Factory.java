/*
 * Builds OffersCache from three providers: a directory File, a Moshi instance and the
 * OfferStoreMappingDao. A static create wires the providers once. Each get call then reads all
 * three and constructs a new OffersCache through newInstance.
 */
package se.valsanix.handla.stores.offers;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.io.File;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OffersCache_Factory implements Factory<OffersCache> {
  // The File comes through a provider, so which directory is used is decided wherever that binding
  // is declared.
  private final Provider<File> directoryProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<OfferStoreMappingDao> offerStoreMappingDaoProvider;

  public OffersCache_Factory(Provider<File> directoryProvider, Provider<Moshi> moshiProvider,
      Provider<OfferStoreMappingDao> offerStoreMappingDaoProvider) {
    this.directoryProvider = directoryProvider;
    this.moshiProvider = moshiProvider;
    this.offerStoreMappingDaoProvider = offerStoreMappingDaoProvider;
  }

  @Override
  public OffersCache get() {
    // Nothing is cached here, so every call builds a separate OffersCache.
    return newInstance(directoryProvider.get(), moshiProvider.get(), offerStoreMappingDaoProvider.get());
  }

  // Wraps javax.inject providers with Providers.asDaggerProvider so the fields share Dagger's
  // Provider type.
  public static OffersCache_Factory create(javax.inject.Provider<File> directoryProvider,
      javax.inject.Provider<Moshi> moshiProvider,
      javax.inject.Provider<OfferStoreMappingDao> offerStoreMappingDaoProvider) {
    return new OffersCache_Factory(Providers.asDaggerProvider(directoryProvider), Providers.asDaggerProvider(moshiProvider), Providers.asDaggerProvider(offerStoreMappingDaoProvider));
  }

  // Accepts Dagger providers without wrapping.
  public static OffersCache_Factory create(Provider<File> directoryProvider,
      Provider<Moshi> moshiProvider,
      Provider<OfferStoreMappingDao> offerStoreMappingDaoProvider) {
    return new OffersCache_Factory(directoryProvider, moshiProvider, offerStoreMappingDaoProvider);
  }

  // Constructs OffersCache directly from ready values; get delegates here.
  public static OffersCache newInstance(File directory, Moshi moshi,
      OfferStoreMappingDao offerStoreMappingDao) {
    return new OffersCache(directory, moshi, offerStoreMappingDao);
  }
}
