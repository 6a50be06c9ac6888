/*
 * Builds an AccountRepository by resolving seventeen providers and handing their values, in a
 * fixed positional order, to RepositoryModule.accountRepository. The providers are kept in final
 * fields set once by the constructor or by create(), and get() reads each of them afresh on every
 * call. Two of them yield SharedPreferences and one yields a File, so the position of each
 * argument is what tells them apart. Its QuickBalanceTicketManager input is the type built by
 * RepositoryModule_QuickBalanceTicketManagerFactory. The AccountRepository it returns is in turn
 * an input to RepositoryModule_ShoppingListLogEventRepositoryFactory.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides AccountRepository from RepositoryModule.accountRepository. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class RepositoryModule_AccountRepositoryFactory implements Factory<se.valsanix.handla.accounts.AccountRepository> {
  private final Provider<android.content.Context> p0Provider;

  private final Provider<se.valsanix.handla.bonus.api.BonusApi> p1Provider;

  // The first of two SharedPreferences inputs; it goes to argument p2 and must not be swapped with
  // p15Provider, because both have the same type and the compiler would accept the mix-up.
  private final Provider<android.content.SharedPreferences> p2Provider;

  private final Provider<se.valsanix.handla.IcaDatabase> p3Provider;

  private final Provider<okhttp3.OkHttpClient> p4Provider;

  private final Provider<se.valsanix.handla.curity.Curity> p5Provider;

  private final Provider<se.valsanix.handla.accounts.api.CustomerApi> p6Provider;

  private final Provider<se.valsanix.handla.accounts.api.AccountTempTokenApi> p7Provider;

  private final Provider<se.valsanix.handla.accounts.api.AccountRegularTokenApi> p8Provider;

  // A bare File whose meaning comes only from its position (p9) in the module call; this class
  // gives it no label.
  private final Provider<java.io.File> p9Provider;

  private final Provider<se.valsanix.handla.surveys.SurveyManager> p10Provider;

  // Feeds in the manager that RepositoryModule_QuickBalanceTicketManagerFactory produces, so the
  // account repository depends on that binding being resolvable first.
  private final Provider<se.valsanix.handla.accounts.authentication.QuickBalanceTicketManager> p11Provider;

  private final Provider<se.valsanix.handla.stores.offers.OffersCache> p12Provider;

  private final Provider<se.valsanix.handla.login.ForceLogoutManager> p13Provider;

  private final Provider<com.squareup.moshi.Moshi> p14Provider;

  // The second SharedPreferences input, passed as p15; a different preferences instance from
  // p2Provider only if the graph binds them differently.
  private final Provider<android.content.SharedPreferences> p15Provider;

  private final Provider<se.valsanix.handla.push.InfobipManager> p16Provider;

  // The parameters map one-to-one onto the fields and onto the module method's arguments p0 to
  // p16. Reordering any of the same-typed ones (the two SharedPreferences) would still compile but
  // would wire the wrong file.
  public RepositoryModule_AccountRepositoryFactory(Provider<android.content.Context> p0Provider, Provider<se.valsanix.handla.bonus.api.BonusApi> p1Provider, Provider<android.content.SharedPreferences> p2Provider, Provider<se.valsanix.handla.IcaDatabase> p3Provider, Provider<okhttp3.OkHttpClient> p4Provider, Provider<se.valsanix.handla.curity.Curity> p5Provider, Provider<se.valsanix.handla.accounts.api.CustomerApi> p6Provider, Provider<se.valsanix.handla.accounts.api.AccountTempTokenApi> p7Provider, Provider<se.valsanix.handla.accounts.api.AccountRegularTokenApi> p8Provider, Provider<java.io.File> p9Provider, Provider<se.valsanix.handla.surveys.SurveyManager> p10Provider, Provider<se.valsanix.handla.accounts.authentication.QuickBalanceTicketManager> p11Provider, Provider<se.valsanix.handla.stores.offers.OffersCache> p12Provider, Provider<se.valsanix.handla.login.ForceLogoutManager> p13Provider, Provider<com.squareup.moshi.Moshi> p14Provider, Provider<android.content.SharedPreferences> p15Provider, Provider<se.valsanix.handla.push.InfobipManager> p16Provider) {
    this.p0Provider = p0Provider;
    this.p1Provider = p1Provider;
    this.p2Provider = p2Provider;
    this.p3Provider = p3Provider;
    this.p4Provider = p4Provider;
    this.p5Provider = p5Provider;
    this.p6Provider = p6Provider;
    this.p7Provider = p7Provider;
    this.p8Provider = p8Provider;
    this.p9Provider = p9Provider;
    this.p10Provider = p10Provider;
    this.p11Provider = p11Provider;
    this.p12Provider = p12Provider;
    this.p13Provider = p13Provider;
    this.p14Provider = p14Provider;
    this.p15Provider = p15Provider;
    this.p16Provider = p16Provider;
  }

  @Override
  public se.valsanix.handla.accounts.AccountRepository get() {
    // The arguments are evaluated left to right, so p0Provider.get() runs first and
    // p16Provider.get() last. If any provider throws, the providers after it are not called and no
    // repository is built.
    return accountRepository(p0Provider.get(), p1Provider.get(), p2Provider.get(), p3Provider.get(), p4Provider.get(), p5Provider.get(), p6Provider.get(), p7Provider.get(), p8Provider.get(), p9Provider.get(), p10Provider.get(), p11Provider.get(), p12Provider.get(), p13Provider.get(), p14Provider.get(), p15Provider.get(), p16Provider.get());
  }

  // Static entry point that builds the factory from providers. It takes the same seventeen
  // providers in the same order as the constructor.
  public static RepositoryModule_AccountRepositoryFactory create(Provider<android.content.Context> p0Provider, Provider<se.valsanix.handla.bonus.api.BonusApi> p1Provider, Provider<android.content.SharedPreferences> p2Provider, Provider<se.valsanix.handla.IcaDatabase> p3Provider, Provider<okhttp3.OkHttpClient> p4Provider, Provider<se.valsanix.handla.curity.Curity> p5Provider, Provider<se.valsanix.handla.accounts.api.CustomerApi> p6Provider, Provider<se.valsanix.handla.accounts.api.AccountTempTokenApi> p7Provider, Provider<se.valsanix.handla.accounts.api.AccountRegularTokenApi> p8Provider, Provider<java.io.File> p9Provider, Provider<se.valsanix.handla.surveys.SurveyManager> p10Provider, Provider<se.valsanix.handla.accounts.authentication.QuickBalanceTicketManager> p11Provider, Provider<se.valsanix.handla.stores.offers.OffersCache> p12Provider, Provider<se.valsanix.handla.login.ForceLogoutManager> p13Provider, Provider<com.squareup.moshi.Moshi> p14Provider, Provider<android.content.SharedPreferences> p15Provider, Provider<se.valsanix.handla.push.InfobipManager> p16Provider) {
    return new RepositoryModule_AccountRepositoryFactory(p0Provider, p1Provider, p2Provider, p3Provider, p4Provider, p5Provider, p6Provider, p7Provider, p8Provider, p9Provider, p10Provider, p11Provider, p12Provider, p13Provider, p14Provider, p15Provider, p16Provider);
  }

  public static se.valsanix.handla.accounts.AccountRepository accountRepository(android.content.Context p0, se.valsanix.handla.bonus.api.BonusApi p1, android.content.SharedPreferences p2, se.valsanix.handla.IcaDatabase p3, okhttp3.OkHttpClient p4, se.valsanix.handla.curity.Curity p5, se.valsanix.handla.accounts.api.CustomerApi p6, se.valsanix.handla.accounts.api.AccountTempTokenApi p7, se.valsanix.handla.accounts.api.AccountRegularTokenApi p8, java.io.File p9, se.valsanix.handla.surveys.SurveyManager p10, se.valsanix.handla.accounts.authentication.QuickBalanceTicketManager p11, se.valsanix.handla.stores.offers.OffersCache p12, se.valsanix.handla.login.ForceLogoutManager p13, com.squareup.moshi.Moshi p14, android.content.SharedPreferences p15, se.valsanix.handla.push.InfobipManager p16) {
    // Rejects a null repository with a NullPointerException from checkNotNullFromProvides, so
    // every caller of get() receives a non-null AccountRepository or an exception.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.accountRepository(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16));
  }
}
