/*
 * Supplies a TechnicalInfoRepository built from a DeviceInfoApi and a Context through
 * RepositoryModule.technicalInfoRepository. RepositoryModule_ShoppingListLogEventRepositoryFactory
 * takes this result as one of its inputs. As in the other factories, get() resolves the providers
 * on each call and checks the module's result for null.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides TechnicalInfoRepository from RepositoryModule.technicalInfoRepository. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class RepositoryModule_TechnicalInfoRepositoryFactory implements Factory<se.valsanix.handla.accounts.account_v2.settings.technicalinfo.TechnicalInfoRepository> {
  // The first argument; it is resolved before the Context.
  private final Provider<se.valsanix.handla.accounts.account_v2.settings.technicalinfo.DeviceInfoApi> p0Provider;

  // The Context comes second here, unlike most factories in this package, where it comes first.
  // Keep the positions in step with the module method.
  private final Provider<android.content.Context> p1Provider;

  public RepositoryModule_TechnicalInfoRepositoryFactory(Provider<se.valsanix.handla.accounts.account_v2.settings.technicalinfo.DeviceInfoApi> p0Provider, Provider<android.content.Context> p1Provider) {
    this.p0Provider = p0Provider;
    this.p1Provider = p1Provider;
  }

  @Override
  public se.valsanix.handla.accounts.account_v2.settings.technicalinfo.TechnicalInfoRepository get() {
    // An exception from the DeviceInfoApi provider stops the Context from being resolved.
    return technicalInfoRepository(p0Provider.get(), p1Provider.get());
  }

  public static RepositoryModule_TechnicalInfoRepositoryFactory create(Provider<se.valsanix.handla.accounts.account_v2.settings.technicalinfo.DeviceInfoApi> p0Provider, Provider<android.content.Context> p1Provider) {
    return new RepositoryModule_TechnicalInfoRepositoryFactory(p0Provider, p1Provider);
  }

  public static se.valsanix.handla.accounts.account_v2.settings.technicalinfo.TechnicalInfoRepository technicalInfoRepository(se.valsanix.handla.accounts.account_v2.settings.technicalinfo.DeviceInfoApi p0, android.content.Context p1) {
    // Refuses a null result with a NullPointerException, so the log repository that depends on it
    // never receives null through this path.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.technicalInfoRepository(p0, p1));
  }
}
