/*
 * Creates a StoresRepository from twelve inputs: a Context, three remote APIs (stores, store map,
 * user stores), two DAOs, Moshi, an ArticlesRepository, a SharedPreferences, a StoreIdsUseCase, a
 * File and an OkHttp Cache. get() resolves them positionally, p0 to p11, and calls
 * RepositoryModule.storeRepository. The UserStoresApi is the one made by
 * NetworkModule_UserStoresApiFactory, and the ArticlesRepository is the one made by
 * RepositoryModule_ArticleRepositoryFactory. A new stores repository therefore depends on both of
 * those bindings resolving.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides StoresRepository from RepositoryModule.storeRepository. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class RepositoryModule_StoreRepositoryFactory implements Factory<se.valsanix.handla.stores.repos.StoresRepository> {
  private final Provider<android.content.Context> p0Provider;

  private final Provider<se.valsanix.handla.stores.models.StoresApi> p1Provider;

  private final Provider<se.valsanix.handla.stores.storemap.StoreMapApi> p2Provider;

  // Resolved through NetworkModule_UserStoresApiFactory, which needs a Retrofit.
  private final Provider<se.valsanix.handla.stores.models.UserStoresApi> p3Provider;

  private final Provider<se.valsanix.handla.stores.models.DB.StoreDao> p4Provider;

  private final Provider<se.valsanix.handla.stores.openinghours.OpeningHoursDao> p5Provider;

  private final Provider<com.squareup.moshi.Moshi> p6Provider;

  // Resolved through RepositoryModule_ArticleRepositoryFactory, which brings in its own API, DAO,
  // Moshi and File.
  private final Provider<se.valsanix.handla.articles.ArticlesRepository> p7Provider;

  // Which preferences arrive here is decided by the graph's binding for this provider.
  private final Provider<android.content.SharedPreferences> p8Provider;

  private final Provider<se.valsanix.handla.stores.usecases.StoreIdsUseCase> p9Provider;

  // A File with no label here, placed as argument p10 just before the Cache.
  private final Provider<java.io.File> p10Provider;

  // An okhttp3.Cache passed last (p11). Its identity relative to any HTTP client's cache is set
  // outside this class.
  private final Provider<okhttp3.Cache> p11Provider;

  // Twelve parameters mapped in order onto the fields. The order must stay in step with create()
  // and with storeRepository's argument list.
  public RepositoryModule_StoreRepositoryFactory(Provider<android.content.Context> p0Provider, Provider<se.valsanix.handla.stores.models.StoresApi> p1Provider, Provider<se.valsanix.handla.stores.storemap.StoreMapApi> p2Provider, Provider<se.valsanix.handla.stores.models.UserStoresApi> p3Provider, Provider<se.valsanix.handla.stores.models.DB.StoreDao> p4Provider, Provider<se.valsanix.handla.stores.openinghours.OpeningHoursDao> p5Provider, Provider<com.squareup.moshi.Moshi> p6Provider, Provider<se.valsanix.handla.articles.ArticlesRepository> p7Provider, Provider<android.content.SharedPreferences> p8Provider, Provider<se.valsanix.handla.stores.usecases.StoreIdsUseCase> p9Provider, Provider<java.io.File> p10Provider, Provider<okhttp3.Cache> p11Provider) {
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
  }

  @Override
  public se.valsanix.handla.stores.repos.StoresRepository get() {
    // Evaluates the providers from p0 to p11. A failure in an early one, such as the
    // ArticlesRepository at p7, prevents the later ones from being resolved.
    return storeRepository(p0Provider.get(), p1Provider.get(), p2Provider.get(), p3Provider.get(), p4Provider.get(), p5Provider.get(), p6Provider.get(), p7Provider.get(), p8Provider.get(), p9Provider.get(), p10Provider.get(), p11Provider.get());
  }

  public static RepositoryModule_StoreRepositoryFactory create(Provider<android.content.Context> p0Provider, Provider<se.valsanix.handla.stores.models.StoresApi> p1Provider, Provider<se.valsanix.handla.stores.storemap.StoreMapApi> p2Provider, Provider<se.valsanix.handla.stores.models.UserStoresApi> p3Provider, Provider<se.valsanix.handla.stores.models.DB.StoreDao> p4Provider, Provider<se.valsanix.handla.stores.openinghours.OpeningHoursDao> p5Provider, Provider<com.squareup.moshi.Moshi> p6Provider, Provider<se.valsanix.handla.articles.ArticlesRepository> p7Provider, Provider<android.content.SharedPreferences> p8Provider, Provider<se.valsanix.handla.stores.usecases.StoreIdsUseCase> p9Provider, Provider<java.io.File> p10Provider, Provider<okhttp3.Cache> p11Provider) {
    return new RepositoryModule_StoreRepositoryFactory(p0Provider, p1Provider, p2Provider, p3Provider, p4Provider, p5Provider, p6Provider, p7Provider, p8Provider, p9Provider, p10Provider, p11Provider);
  }

  public static se.valsanix.handla.stores.repos.StoresRepository storeRepository(android.content.Context p0, se.valsanix.handla.stores.models.StoresApi p1, se.valsanix.handla.stores.storemap.StoreMapApi p2, se.valsanix.handla.stores.models.UserStoresApi p3, se.valsanix.handla.stores.models.DB.StoreDao p4, se.valsanix.handla.stores.openinghours.OpeningHoursDao p5, com.squareup.moshi.Moshi p6, se.valsanix.handla.articles.ArticlesRepository p7, android.content.SharedPreferences p8, se.valsanix.handla.stores.usecases.StoreIdsUseCase p9, java.io.File p10, okhttp3.Cache p11) {
    // A null StoresRepository from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.storeRepository(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11));
  }
}
