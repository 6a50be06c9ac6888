/*
 * Dagger factory for StoreDao: get() pulls the IcaDatabase from its provider and hands it to the
 * static provision method, which calls IcaDataBaseModule and rejects a null DAO.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides StoreDao from IcaDataBaseModule.storeDao. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class IcaDataBaseModule_StoreDaoFactory implements Factory<se.valsanix.handla.stores.models.DB.StoreDao> {
  private final Provider<se.valsanix.handla.IcaDatabase> p0Provider;

  public IcaDataBaseModule_StoreDaoFactory(Provider<se.valsanix.handla.IcaDatabase> p0Provider) {
    this.p0Provider = p0Provider;
  }

  // Each call resolves the database again and asks the module for a DAO again.
  @Override
  public se.valsanix.handla.stores.models.DB.StoreDao get() {
    return storeDao(p0Provider.get());
  }

  public static IcaDataBaseModule_StoreDaoFactory create(Provider<se.valsanix.handla.IcaDatabase> p0Provider) {
    return new IcaDataBaseModule_StoreDaoFactory(p0Provider);
  }

  // checkNotNullFromProvides turns a null module result into a NullPointerException.
  public static se.valsanix.handla.stores.models.DB.StoreDao storeDao(se.valsanix.handla.IcaDatabase p0) {
    return Preconditions.checkNotNullFromProvides(IcaDataBaseModule.INSTANCE.storeDao(p0));
  }
}
