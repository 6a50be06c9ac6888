/*
 * Builds IcaTypeConverter instances from a Moshi provider. get() fetches the Moshi value and
 * passes it to newInstance, which calls the converter's constructor. A javax.inject provider given
 * to create is first wrapped with Providers.asDaggerProvider.
 */
package se.valsanix.handla.recipes.db;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class IcaTypeConverter_Factory implements Factory<IcaTypeConverter> {
  private final Provider<Moshi> moshiProvider;

  public IcaTypeConverter_Factory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public IcaTypeConverter get() {
    // A new converter is made on every call, even if the provider returns the same Moshi each
    // time.
    return newInstance(moshiProvider.get());
  }

  public static IcaTypeConverter_Factory create(javax.inject.Provider<Moshi> moshiProvider) {
    return new IcaTypeConverter_Factory(Providers.asDaggerProvider(moshiProvider));
  }

  public static IcaTypeConverter_Factory create(Provider<Moshi> moshiProvider) {
    return new IcaTypeConverter_Factory(moshiProvider);
  }

  public static IcaTypeConverter newInstance(Moshi moshi) {
    return new IcaTypeConverter(moshi);
  }
}
