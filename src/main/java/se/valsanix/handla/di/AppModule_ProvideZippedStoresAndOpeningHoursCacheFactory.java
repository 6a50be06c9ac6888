/*
 * Supplies a ZippedStoresAndOpeningHoursCache to Dagger through
 * AppModule.INSTANCE.provideZippedStoresAndOpeningHoursCache. It has no dependencies and no
 * fields, so create() and the constructor are interchangeable.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides ZippedStoresAndOpeningHoursCache from AppModule.provideZippedStoresAndOpeningHoursCache. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class AppModule_ProvideZippedStoresAndOpeningHoursCacheFactory implements Factory<se.valsanix.handla.stores.repos.ZippedStoresAndOpeningHoursCache> {
  public AppModule_ProvideZippedStoresAndOpeningHoursCacheFactory() {
  }

  @Override
  public se.valsanix.handla.stores.repos.ZippedStoresAndOpeningHoursCache get() {
    // Goes through the static method so that the same null check applies to every path.
    return provideZippedStoresAndOpeningHoursCache();
  }

  public static AppModule_ProvideZippedStoresAndOpeningHoursCacheFactory create() {
    return new AppModule_ProvideZippedStoresAndOpeningHoursCacheFactory();
  }

  public static se.valsanix.handla.stores.repos.ZippedStoresAndOpeningHoursCache provideZippedStoresAndOpeningHoursCache() {
    // A null result from the module throws here rather than handing callers a missing cache.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideZippedStoresAndOpeningHoursCache());
  }
}
