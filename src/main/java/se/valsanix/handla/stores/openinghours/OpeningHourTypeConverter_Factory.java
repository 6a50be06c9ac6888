/*
 * Builds OpeningHourTypeConverter objects for Dagger from a held Moshi provider; the create
 * overloads accept either a javax.inject provider, adapted through Providers.asDaggerProvider, or
 * a Dagger provider as-is.
 */
package se.valsanix.handla.stores.openinghours;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OpeningHourTypeConverter_Factory implements Factory<OpeningHourTypeConverter> {
  private final Provider<Moshi> moshiProvider;

  public OpeningHourTypeConverter_Factory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public OpeningHourTypeConverter get() {
    // Asks the provider for Moshi on each call, and newInstance always calls the constructor, so
    // every get() returns a distinct converter.
    return newInstance(moshiProvider.get());
  }

  public static OpeningHourTypeConverter_Factory create(
      javax.inject.Provider<Moshi> moshiProvider) {
    return new OpeningHourTypeConverter_Factory(Providers.asDaggerProvider(moshiProvider));
  }

  public static OpeningHourTypeConverter_Factory create(Provider<Moshi> moshiProvider) {
    return new OpeningHourTypeConverter_Factory(moshiProvider);
  }

  public static OpeningHourTypeConverter newInstance(Moshi moshi) {
    return new OpeningHourTypeConverter(moshi);
  }
}
