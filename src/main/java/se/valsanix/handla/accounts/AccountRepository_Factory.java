/*
 * Builds AccountRepository objects from seventeen dependencies, including the Android context, an
 * HTTP client, several API clients, a database, two preference stores, a file directory, several
 * managers, the offers cache and a Moshi instance. The factory keeps one provider per dependency.
 * get() pulls one value from each provider and passes them to newInstance, which calls the
 * repository constructor with the same argument order. The two create overloads differ only in
 * whether they accept dagger or javax providers; the javax one wraps each argument with
 * Providers.asDaggerProvider. newInstance can also be called directly when all values already
 * exist.
 */
package se.valsanix.handla.accounts;

import android.content.Context;
import android.content.SharedPreferences;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.io.File;

import okhttp3.OkHttpClient;

import se.valsanix.handla.IcaDatabase;
import se.valsanix.handla.accounts.api.AccountRegularTokenApi;
import se.valsanix.handla.accounts.api.AccountTempTokenApi;
import se.valsanix.handla.accounts.api.CustomerApi;
import se.valsanix.handla.accounts.authentication.QuickBalanceTicketManager;
import se.valsanix.handla.bonus.api.BonusApi;
import se.valsanix.handla.curity.Curity;
import se.valsanix.handla.login.ForceLogoutManager;
import se.valsanix.handla.push.InfobipManager;
import se.valsanix.handla.stores.offers.OffersCache;
import se.valsanix.handla.surveys.SurveyManager;

/**
 * Acts as the on-demand source of AccountRepository for whatever holds this factory; the factory
 * itself caches no repository, so any single-instance behaviour has to come from a wrapper around
 * it.
 */
public final class AccountRepository_Factory implements Factory<AccountRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<BonusApi> bonusApiProvider;

  /**
   * Shares its type with appPreferencesProvider, so only the parameter positions (third and
   * twelfth) keep user and app preferences apart; any call that swaps them still compiles.
   */
  private final Provider<SharedPreferences> userPreferencesProvider;

  private final Provider<IcaDatabase> icaDatabaseProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<Curity> curityProvider;

  private final Provider<CustomerApi> customerApiProvider;

  private final Provider<AccountTempTokenApi> accountTempTokenApiProvider;

  private final Provider<AccountRegularTokenApi> accountRegularTokenApiProvider;

  /**
   * The File is forwarded unchanged, and this factory neither creates nor checks the directory.
   */
  private final Provider<File> directoryProvider;

  private final Provider<SurveyManager> surveyManagerProvider;

  private final Provider<SharedPreferences> appPreferencesProvider;

  private final Provider<QuickBalanceTicketManager> quickBalanceTicketManagerProvider;

  private final Provider<ForceLogoutManager> forceLogoutManagerProvider;

  private final Provider<InfobipManager> infobipManagerProvider;

  private final Provider<OffersCache> offersCacheProvider;

  private final Provider<Moshi> moshiProvider;

  /**
   * Stores the providers without calling any of them, so constructing the factory is cheap even
   * when some dependencies, such as the database or the HTTP client, are costly to create.
   */
  public AccountRepository_Factory(Provider<Context> contextProvider,
      Provider<BonusApi> bonusApiProvider, Provider<SharedPreferences> userPreferencesProvider,
      Provider<IcaDatabase> icaDatabaseProvider, Provider<OkHttpClient> httpClientProvider,
      Provider<Curity> curityProvider, Provider<CustomerApi> customerApiProvider,
      Provider<AccountTempTokenApi> accountTempTokenApiProvider,
      Provider<AccountRegularTokenApi> accountRegularTokenApiProvider,
      Provider<File> directoryProvider, Provider<SurveyManager> surveyManagerProvider,
      Provider<SharedPreferences> appPreferencesProvider,
      Provider<QuickBalanceTicketManager> quickBalanceTicketManagerProvider,
      Provider<ForceLogoutManager> forceLogoutManagerProvider,
      Provider<InfobipManager> infobipManagerProvider, Provider<OffersCache> offersCacheProvider,
      Provider<Moshi> moshiProvider) {
    this.contextProvider = contextProvider;
    this.bonusApiProvider = bonusApiProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.icaDatabaseProvider = icaDatabaseProvider;
    this.httpClientProvider = httpClientProvider;
    this.curityProvider = curityProvider;
    this.customerApiProvider = customerApiProvider;
    this.accountTempTokenApiProvider = accountTempTokenApiProvider;
    this.accountRegularTokenApiProvider = accountRegularTokenApiProvider;
    this.directoryProvider = directoryProvider;
    this.surveyManagerProvider = surveyManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.quickBalanceTicketManagerProvider = quickBalanceTicketManagerProvider;
    this.forceLogoutManagerProvider = forceLogoutManagerProvider;
    this.infobipManagerProvider = infobipManagerProvider;
    this.offersCacheProvider = offersCacheProvider;
    this.moshiProvider = moshiProvider;
  }

  /**
   * Each call builds a new AccountRepository. Java evaluates arguments left to right, so the
   * providers are queried from context through moshi in declaration order; if, say, the fifth
   * provider throws, the sixth to seventeenth are never called and no repository is built. Whether
   * the seventeen values are shared between calls depends on the providers' own scoping.
   */
  @Override
  public AccountRepository get() {
    return newInstance(contextProvider.get(), bonusApiProvider.get(), userPreferencesProvider.get(), icaDatabaseProvider.get(), httpClientProvider.get(), curityProvider.get(), customerApiProvider.get(), accountTempTokenApiProvider.get(), accountRegularTokenApiProvider.get(), directoryProvider.get(), surveyManagerProvider.get(), appPreferencesProvider.get(), quickBalanceTicketManagerProvider.get(), forceLogoutManagerProvider.get(), infobipManagerProvider.get(), offersCacheProvider.get(), moshiProvider.get());
  }

  /**
   * Overload for callers holding javax.inject providers; each argument is adapted with
   * Providers.asDaggerProvider, in the same order, before reaching the constructor.
   */
  public static AccountRepository_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<BonusApi> bonusApiProvider,
      javax.inject.Provider<SharedPreferences> userPreferencesProvider,
      javax.inject.Provider<IcaDatabase> icaDatabaseProvider,
      javax.inject.Provider<OkHttpClient> httpClientProvider,
      javax.inject.Provider<Curity> curityProvider,
      javax.inject.Provider<CustomerApi> customerApiProvider,
      javax.inject.Provider<AccountTempTokenApi> accountTempTokenApiProvider,
      javax.inject.Provider<AccountRegularTokenApi> accountRegularTokenApiProvider,
      javax.inject.Provider<File> directoryProvider,
      javax.inject.Provider<SurveyManager> surveyManagerProvider,
      javax.inject.Provider<SharedPreferences> appPreferencesProvider,
      javax.inject.Provider<QuickBalanceTicketManager> quickBalanceTicketManagerProvider,
      javax.inject.Provider<ForceLogoutManager> forceLogoutManagerProvider,
      javax.inject.Provider<InfobipManager> infobipManagerProvider,
      javax.inject.Provider<OffersCache> offersCacheProvider,
      javax.inject.Provider<Moshi> moshiProvider) {
    return new AccountRepository_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(bonusApiProvider), Providers.asDaggerProvider(userPreferencesProvider), Providers.asDaggerProvider(icaDatabaseProvider), Providers.asDaggerProvider(httpClientProvider), Providers.asDaggerProvider(curityProvider), Providers.asDaggerProvider(customerApiProvider), Providers.asDaggerProvider(accountTempTokenApiProvider), Providers.asDaggerProvider(accountRegularTokenApiProvider), Providers.asDaggerProvider(directoryProvider), Providers.asDaggerProvider(surveyManagerProvider), Providers.asDaggerProvider(appPreferencesProvider), Providers.asDaggerProvider(quickBalanceTicketManagerProvider), Providers.asDaggerProvider(forceLogoutManagerProvider), Providers.asDaggerProvider(infobipManagerProvider), Providers.asDaggerProvider(offersCacheProvider), Providers.asDaggerProvider(moshiProvider));
  }

  /**
   * Overload for dagger providers, passed straight to the constructor without wrapping; it is
   * chosen over the javax overload whenever the arguments already have the dagger type.
   */
  public static AccountRepository_Factory create(Provider<Context> contextProvider,
      Provider<BonusApi> bonusApiProvider, Provider<SharedPreferences> userPreferencesProvider,
      Provider<IcaDatabase> icaDatabaseProvider, Provider<OkHttpClient> httpClientProvider,
      Provider<Curity> curityProvider, Provider<CustomerApi> customerApiProvider,
      Provider<AccountTempTokenApi> accountTempTokenApiProvider,
      Provider<AccountRegularTokenApi> accountRegularTokenApiProvider,
      Provider<File> directoryProvider, Provider<SurveyManager> surveyManagerProvider,
      Provider<SharedPreferences> appPreferencesProvider,
      Provider<QuickBalanceTicketManager> quickBalanceTicketManagerProvider,
      Provider<ForceLogoutManager> forceLogoutManagerProvider,
      Provider<InfobipManager> infobipManagerProvider, Provider<OffersCache> offersCacheProvider,
      Provider<Moshi> moshiProvider) {
    return new AccountRepository_Factory(contextProvider, bonusApiProvider, userPreferencesProvider, icaDatabaseProvider, httpClientProvider, curityProvider, customerApiProvider, accountTempTokenApiProvider, accountRegularTokenApiProvider, directoryProvider, surveyManagerProvider, appPreferencesProvider, quickBalanceTicketManagerProvider, forceLogoutManagerProvider, infobipManagerProvider, offersCacheProvider, moshiProvider);
  }

  /**
   * Builds a repository without any provider, for callers that already hold every value. It adds
   * no checks of its own, so the argument order must match the AccountRepository constructor
   * exactly; the two SharedPreferences parameters are the easiest pair to swap by mistake.
   */
  public static AccountRepository newInstance(Context context, BonusApi bonusApi,
      SharedPreferences userPreferences, IcaDatabase icaDatabase, OkHttpClient httpClient,
      Curity curity, CustomerApi customerApi, AccountTempTokenApi accountTempTokenApi,
      AccountRegularTokenApi accountRegularTokenApi, File directory, SurveyManager surveyManager,
      SharedPreferences appPreferences, QuickBalanceTicketManager quickBalanceTicketManager,
      ForceLogoutManager forceLogoutManager, InfobipManager infobipManager,
      OffersCache offersCache, Moshi moshi) {
    return new AccountRepository(context, bonusApi, userPreferences, icaDatabase, httpClient, curity, customerApi, accountTempTokenApi, accountRegularTokenApi, directory, surveyManager, appPreferences, quickBalanceTicketManager, forceLogoutManager, infobipManager, offersCache, moshi);
  }
}
