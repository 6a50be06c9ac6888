/*
 * Dagger factory for IcaInMemoryDatabase: unlike the DAO factories it depends on an Android
 * Context, which get() resolves and the static method passes to IcaInMemoryDatabaseModule,
 * null-checking the database it builds.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides IcaInMemoryDatabase from IcaInMemoryDatabaseModule.icaInMemoryDatabaseModule. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class IcaInMemoryDatabaseModule_IcaInMemoryDatabaseModuleFactory implements Factory<se.valsanix.handla.IcaInMemoryDatabase> {
  // Resolved only inside get(), so no Context is touched when the factory is created.
  private final Provider<android.content.Context> p0Provider;

  public IcaInMemoryDatabaseModule_IcaInMemoryDatabaseModuleFactory(Provider<android.content.Context> p0Provider) {
    this.p0Provider = p0Provider;
  }

  // A second call makes the module build again; any reuse of one database must come from outside
  // this factory.
  @Override
  public se.valsanix.handla.IcaInMemoryDatabase get() {
    return icaInMemoryDatabaseModule(p0Provider.get());
  }

  public static IcaInMemoryDatabaseModule_IcaInMemoryDatabaseModuleFactory create(Provider<android.content.Context> p0Provider) {
    return new IcaInMemoryDatabaseModule_IcaInMemoryDatabaseModuleFactory(p0Provider);
  }

  // A null database from the module ends in a NullPointerException from checkNotNullFromProvides.
  public static se.valsanix.handla.IcaInMemoryDatabase icaInMemoryDatabaseModule(android.content.Context p0) {
    return Preconditions.checkNotNullFromProvides(IcaInMemoryDatabaseModule.INSTANCE.icaInMemoryDatabaseModule(p0));
  }
}
