/*
 * Builds SyncCommonArticlesWork instances. It combines the per-call Context and WorkerParameters
 * with a ShoppingListsApi and a CommonArticleDao, taken from providers at build time. The assisted
 * factory implementation calls get. The static create overloads accept either provider type, and
 * newInstance holds the single constructor call.
 */
package se.valsanix.handla.shoppinglists.data;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.shoppinglists.data.api.ShoppingListsApi;
import se.valsanix.handla.shoppinglists.data.db.CommonArticleDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SyncCommonArticlesWork_Factory {
  private final Provider<ShoppingListsApi> apiProvider;

  private final Provider<CommonArticleDao> commonArticleDaoProvider;

  public SyncCommonArticlesWork_Factory(Provider<ShoppingListsApi> apiProvider,
      Provider<CommonArticleDao> commonArticleDaoProvider) {
    this.apiProvider = apiProvider;
    this.commonArticleDaoProvider = commonArticleDaoProvider;
  }

  public SyncCommonArticlesWork get(Context context, WorkerParameters params) {
    // Both providers are queried on every call. Unlike the storage-based workers, api comes before
    // the DAO here, matching this constructor's own parameter order, so keep the two aligned if
    // either changes.
    return newInstance(context, params, apiProvider.get(), commonArticleDaoProvider.get());
  }

  public static SyncCommonArticlesWork_Factory create(
      javax.inject.Provider<ShoppingListsApi> apiProvider,
      javax.inject.Provider<CommonArticleDao> commonArticleDaoProvider) {
    // Adapts the javax.inject providers to Dagger's internal Provider type before building the
    // factory.
    return new SyncCommonArticlesWork_Factory(Providers.asDaggerProvider(apiProvider), Providers.asDaggerProvider(commonArticleDaoProvider));
  }

  public static SyncCommonArticlesWork_Factory create(Provider<ShoppingListsApi> apiProvider,
      Provider<CommonArticleDao> commonArticleDaoProvider) {
    return new SyncCommonArticlesWork_Factory(apiProvider, commonArticleDaoProvider);
  }

  public static SyncCommonArticlesWork newInstance(Context context, WorkerParameters params,
      ShoppingListsApi api, CommonArticleDao commonArticleDao) {
    return new SyncCommonArticlesWork(context, params, api, commonArticleDao);
  }
}
