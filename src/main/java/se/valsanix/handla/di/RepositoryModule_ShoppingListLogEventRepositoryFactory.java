/*
 * Builds a NewRelicLogRepository through the module method shoppingListLogEventRepository. It
 * combines a Context with two other repositories: the AccountRepository from
 * RepositoryModule_AccountRepositoryFactory and the TechnicalInfoRepository from
 * RepositoryModule_TechnicalInfoRepositoryFactory. Building one therefore pulls in the whole
 * account dependency chain of seventeen inputs, plus the device-info chain.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides NewRelicLogRepository from RepositoryModule.shoppingListLogEventRepository. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class RepositoryModule_ShoppingListLogEventRepositoryFactory implements Factory<se.valsanix.handla.network.shoppinglistlogging.NewRelicLogRepository> {
  private final Provider<android.content.Context> p0Provider;

  // Resolving this may build a full AccountRepository through its own factory, the costliest input
  // here.
  private final Provider<se.valsanix.handla.accounts.AccountRepository> p1Provider;

  // Supplied by RepositoryModule_TechnicalInfoRepositoryFactory, which in turn needs a
  // DeviceInfoApi and a Context.
  private final Provider<se.valsanix.handla.accounts.account_v2.settings.technicalinfo.TechnicalInfoRepository> p2Provider;

  public RepositoryModule_ShoppingListLogEventRepositoryFactory(Provider<android.content.Context> p0Provider, Provider<se.valsanix.handla.accounts.AccountRepository> p1Provider, Provider<se.valsanix.handla.accounts.account_v2.settings.technicalinfo.TechnicalInfoRepository> p2Provider) {
    this.p0Provider = p0Provider;
    this.p1Provider = p1Provider;
    this.p2Provider = p2Provider;
  }

  @Override
  public se.valsanix.handla.network.shoppinglistlogging.NewRelicLogRepository get() {
    // The order is Context, then account repository, then technical info repository. If account
    // resolution throws, the technical info provider is never called.
    return shoppingListLogEventRepository(p0Provider.get(), p1Provider.get(), p2Provider.get());
  }

  public static RepositoryModule_ShoppingListLogEventRepositoryFactory create(Provider<android.content.Context> p0Provider, Provider<se.valsanix.handla.accounts.AccountRepository> p1Provider, Provider<se.valsanix.handla.accounts.account_v2.settings.technicalinfo.TechnicalInfoRepository> p2Provider) {
    return new RepositoryModule_ShoppingListLogEventRepositoryFactory(p0Provider, p1Provider, p2Provider);
  }

  public static se.valsanix.handla.network.shoppinglistlogging.NewRelicLogRepository shoppingListLogEventRepository(android.content.Context p0, se.valsanix.handla.accounts.AccountRepository p1, se.valsanix.handla.accounts.account_v2.settings.technicalinfo.TechnicalInfoRepository p2) {
    // Refuses a null repository with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.shoppingListLogEventRepository(p0, p1, p2));
  }
}
