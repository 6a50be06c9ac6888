/*
 * Dagger factory that yields an OfferStoreMappingDao: get() pulls the IcaDatabase from the held
 * provider and passes it to the static provision method, which asks IcaDataBaseModule for the DAO.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides OfferStoreMappingDao from IcaDataBaseModule.offersStoreMapping. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class IcaDataBaseModule_OffersStoreMappingFactory implements Factory<se.valsanix.handla.stores.offers.OfferStoreMappingDao> {
  private final Provider<se.valsanix.handla.IcaDatabase> p0Provider;

  public IcaDataBaseModule_OffersStoreMappingFactory(Provider<se.valsanix.handla.IcaDatabase> p0Provider) {
    this.p0Provider = p0Provider;
  }

  // The provider is asked again on every call, so the factory shares a database across calls only
  // if that provider hands back the same one.
  @Override
  public se.valsanix.handla.stores.offers.OfferStoreMappingDao get() {
    return offersStoreMapping(p0Provider.get());
  }

  public static IcaDataBaseModule_OffersStoreMappingFactory create(Provider<se.valsanix.handla.IcaDatabase> p0Provider) {
    return new IcaDataBaseModule_OffersStoreMappingFactory(p0Provider);
  }

  // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
  // DAO never reaches an injection site.
  public static se.valsanix.handla.stores.offers.OfferStoreMappingDao offersStoreMapping(se.valsanix.handla.IcaDatabase p0) {
    return Preconditions.checkNotNullFromProvides(IcaDataBaseModule.INSTANCE.offersStoreMapping(p0));
  }
}
