/*
 * Supplies the MssManager that AppModule assembles from nine dependencies: the IcaApp, the
 * Environment, MssAuthentication, Curity, and the account, articles, shopping list, stores and
 * offers repositories. The factory stores one provider per dependency. On each get() it pulls all
 * nine and hands them to mssManager(), which delegates to AppModule.INSTANCE and rejects null.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides MssManager from AppModule.mssManager. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class AppModule_MssManagerFactory implements Factory<se.valsanix.handla.mss.MssManager> {
  // Providers p0 to p8 line up by position with mssManager's parameters p0 to p8. Each has its own
  // type, so a mix-up fails to compile rather than passing the wrong object.
  private final Provider<se.valsanix.handla.IcaApp> p0Provider;

  private final Provider<se.valsanix.handla.Environment> p1Provider;

  private final Provider<se.valsanix.mss.network.MssAuthentication> p2Provider;

  private final Provider<se.valsanix.handla.curity.Curity> p3Provider;

  private final Provider<se.valsanix.handla.accounts.AccountRepository> p4Provider;

  private final Provider<se.valsanix.handla.articles.ArticlesRepository> p5Provider;

  private final Provider<se.valsanix.handla.shoppinglists.data.repository.ShoppingListRepository> p6Provider;

  private final Provider<se.valsanix.handla.stores.repos.StoresRepository> p7Provider;

  private final Provider<se.valsanix.handla.stores.offers.OffersRepository> p8Provider;

  public AppModule_MssManagerFactory(Provider<se.valsanix.handla.IcaApp> p0Provider, Provider<se.valsanix.handla.Environment> p1Provider, Provider<se.valsanix.mss.network.MssAuthentication> p2Provider, Provider<se.valsanix.handla.curity.Curity> p3Provider, Provider<se.valsanix.handla.accounts.AccountRepository> p4Provider, Provider<se.valsanix.handla.articles.ArticlesRepository> p5Provider, Provider<se.valsanix.handla.shoppinglists.data.repository.ShoppingListRepository> p6Provider, Provider<se.valsanix.handla.stores.repos.StoresRepository> p7Provider, Provider<se.valsanix.handla.stores.offers.OffersRepository> p8Provider) {
    this.p0Provider = p0Provider;
    this.p1Provider = p1Provider;
    this.p2Provider = p2Provider;
    this.p3Provider = p3Provider;
    this.p4Provider = p4Provider;
    this.p5Provider = p5Provider;
    this.p6Provider = p6Provider;
    this.p7Provider = p7Provider;
    this.p8Provider = p8Provider;
  }

  // All nine providers are called left to right, from p0 to p8, before the module runs. An
  // exception from any provider stops the call before AppModule.mssManager is reached, after the
  // earlier providers have already been called.
  @Override
  public se.valsanix.handla.mss.MssManager get() {
    return mssManager(p0Provider.get(), p1Provider.get(), p2Provider.get(), p3Provider.get(), p4Provider.get(), p5Provider.get(), p6Provider.get(), p7Provider.get(), p8Provider.get());
  }

  // Same as the constructor: it resolves nothing and adds no caching of its own.
  public static AppModule_MssManagerFactory create(Provider<se.valsanix.handla.IcaApp> p0Provider, Provider<se.valsanix.handla.Environment> p1Provider, Provider<se.valsanix.mss.network.MssAuthentication> p2Provider, Provider<se.valsanix.handla.curity.Curity> p3Provider, Provider<se.valsanix.handla.accounts.AccountRepository> p4Provider, Provider<se.valsanix.handla.articles.ArticlesRepository> p5Provider, Provider<se.valsanix.handla.shoppinglists.data.repository.ShoppingListRepository> p6Provider, Provider<se.valsanix.handla.stores.repos.StoresRepository> p7Provider, Provider<se.valsanix.handla.stores.offers.OffersRepository> p8Provider) {
    return new AppModule_MssManagerFactory(p0Provider, p1Provider, p2Provider, p3Provider, p4Provider, p5Provider, p6Provider, p7Provider, p8Provider);
  }

  // Entry point for callers holding the nine values. The module's result goes through
  // checkNotNullFromProvides, so if the module returned null, get() would throw
  // NullPointerException instead of returning.
  public static se.valsanix.handla.mss.MssManager mssManager(se.valsanix.handla.IcaApp p0, se.valsanix.handla.Environment p1, se.valsanix.mss.network.MssAuthentication p2, se.valsanix.handla.curity.Curity p3, se.valsanix.handla.accounts.AccountRepository p4, se.valsanix.handla.articles.ArticlesRepository p5, se.valsanix.handla.shoppinglists.data.repository.ShoppingListRepository p6, se.valsanix.handla.stores.repos.StoresRepository p7, se.valsanix.handla.stores.offers.OffersRepository p8) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.mssManager(p0, p1, p2, p3, p4, p5, p6, p7, p8));
  }
}
