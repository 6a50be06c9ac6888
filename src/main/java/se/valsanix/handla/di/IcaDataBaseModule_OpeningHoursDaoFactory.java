/*
 * Dagger factory that yields an OpeningHoursDao: get() resolves the IcaDatabase through its
 * provider, then the static method hands it to IcaDataBaseModule and null-checks the result.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides OpeningHoursDao from IcaDataBaseModule.openingHoursDao. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class IcaDataBaseModule_OpeningHoursDaoFactory implements Factory<se.valsanix.handla.stores.openinghours.OpeningHoursDao> {
  // Kept as a provider instead of a resolved database, so the database is looked up only when
  // get() runs.
  private final Provider<se.valsanix.handla.IcaDatabase> p0Provider;

  public IcaDataBaseModule_OpeningHoursDaoFactory(Provider<se.valsanix.handla.IcaDatabase> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public se.valsanix.handla.stores.openinghours.OpeningHoursDao get() {
    return openingHoursDao(p0Provider.get());
  }

  public static IcaDataBaseModule_OpeningHoursDaoFactory create(Provider<se.valsanix.handla.IcaDatabase> p0Provider) {
    return new IcaDataBaseModule_OpeningHoursDaoFactory(p0Provider);
  }

  // A null return from the module ends in a NullPointerException from checkNotNullFromProvides.
  public static se.valsanix.handla.stores.openinghours.OpeningHoursDao openingHoursDao(se.valsanix.handla.IcaDatabase p0) {
    return Preconditions.checkNotNullFromProvides(IcaDataBaseModule.INSTANCE.openingHoursDao(p0));
  }
}
