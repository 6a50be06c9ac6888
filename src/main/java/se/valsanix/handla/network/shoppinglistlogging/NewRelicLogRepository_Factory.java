/*
 * Produces NewRelicLogRepository instances from three held providers: an Android Context, an
 * AccountRepository and a TechnicalInfoRepository. On every call, get resolves each provider in
 * that order and passes the three values to newInstance, so a new repository is built each time.
 * Both create overloads end in the same constructor, and the javax one wraps each of its three
 * providers first. NewRelicLogTracker_Factory in this package takes a provider of these
 * repositories.
 */
package se.valsanix.handla.network.shoppinglistlogging;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.accounts.AccountRepository;
import se.valsanix.handla.accounts.account_v2.settings.technicalinfo.TechnicalInfoRepository;

public final class NewRelicLogRepository_Factory implements Factory<NewRelicLogRepository> {
  /**
   * Held, not resolved, until get runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<TechnicalInfoRepository> technicalInfoRepositoryProvider;

  public NewRelicLogRepository_Factory(Provider<Context> contextProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<TechnicalInfoRepository> technicalInfoRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.technicalInfoRepositoryProvider = technicalInfoRepositoryProvider;
  }

  @Override
  public NewRelicLogRepository get() {
    // Argument order must match the repository constructor: context, account repository, then
    // technical info repository.
    return newInstance(contextProvider.get(), accountRepositoryProvider.get(), technicalInfoRepositoryProvider.get());
  }

  public static NewRelicLogRepository_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AccountRepository> accountRepositoryProvider,
      javax.inject.Provider<TechnicalInfoRepository> technicalInfoRepositoryProvider) {
    // Each javax provider is adapted on its own before the shared constructor stores it.
    return new NewRelicLogRepository_Factory(Providers.asDaggerProvider(contextProvider),
        Providers.asDaggerProvider(accountRepositoryProvider),
        Providers.asDaggerProvider(technicalInfoRepositoryProvider));
  }

  public static NewRelicLogRepository_Factory create(Provider<Context> contextProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<TechnicalInfoRepository> technicalInfoRepositoryProvider) {
    return new NewRelicLogRepository_Factory(contextProvider, accountRepositoryProvider, technicalInfoRepositoryProvider);
  }

  public static NewRelicLogRepository newInstance(Context context,
      AccountRepository accountRepository, TechnicalInfoRepository technicalInfoRepository) {
    return new NewRelicLogRepository(context, accountRepository, technicalInfoRepository);
  }
}
