/*
 * Builds the IcaDatabase for Dagger from a Context and a Moshi, passed to
 * IcaDataBaseModule.INSTANCE.icaDatabase. The DAO factories in this package each take a Provider
 * of this database type as their only input.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides IcaDatabase from IcaDataBaseModule.icaDatabase. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class IcaDataBaseModule_IcaDatabaseFactory implements Factory<se.valsanix.handla.IcaDatabase> {
  // Resolved on every get(), together with the Moshi provider. The factory holds no database
  // instance.
  private final Provider<android.content.Context> p0Provider;

  private final Provider<com.squareup.moshi.Moshi> p1Provider;

  public IcaDataBaseModule_IcaDatabaseFactory(Provider<android.content.Context> p0Provider, Provider<com.squareup.moshi.Moshi> p1Provider) {
    this.p0Provider = p0Provider;
    this.p1Provider = p1Provider;
  }

  @Override
  public se.valsanix.handla.IcaDatabase get() {
    // The Context is resolved before the Moshi, and every call asks the module for a database
    // again. Any reuse across callers depends on how the graph wraps this factory.
    return icaDatabase(p0Provider.get(), p1Provider.get());
  }

  public static IcaDataBaseModule_IcaDatabaseFactory create(Provider<android.content.Context> p0Provider, Provider<com.squareup.moshi.Moshi> p1Provider) {
    return new IcaDataBaseModule_IcaDatabaseFactory(p0Provider, p1Provider);
  }

  public static se.valsanix.handla.IcaDatabase icaDatabase(android.content.Context p0, com.squareup.moshi.Moshi p1) {
    // checkNotNullFromProvides throws if icaDatabase returns null, so DAO factories never receive
    // a null database from this path.
    return Preconditions.checkNotNullFromProvides(IcaDataBaseModule.INSTANCE.icaDatabase(p0, p1));
  }
}
