/*
 * Builds SyncArticleWork workers by combining two values known only at call time, the Context and
 * WorkerParameters, with an ArticlesRepository taken from a provider. It does not implement
 * Factory because get needs those call-time arguments.
 */
package se.valsanix.handla.articles;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SyncArticleWork_Factory {
  private final Provider<ArticlesRepository> articlesRepositoryProvider;

  public SyncArticleWork_Factory(Provider<ArticlesRepository> articlesRepositoryProvider) {
    this.articlesRepositoryProvider = articlesRepositoryProvider;
  }

  public SyncArticleWork get(Context context, WorkerParameters workerParams) {
    // The repository provider is resolved once per worker; the caller's context and params pass
    // through unchanged, in constructor order.
    return newInstance(context, workerParams, articlesRepositoryProvider.get());
  }

  public static SyncArticleWork_Factory create(
      javax.inject.Provider<ArticlesRepository> articlesRepositoryProvider) {
    return new SyncArticleWork_Factory(Providers.asDaggerProvider(articlesRepositoryProvider));
  }

  public static SyncArticleWork_Factory create(
      Provider<ArticlesRepository> articlesRepositoryProvider) {
    return new SyncArticleWork_Factory(articlesRepositoryProvider);
  }

  public static SyncArticleWork newInstance(Context context, WorkerParameters workerParams,
      ArticlesRepository articlesRepository) {
    return new SyncArticleWork(context, workerParams, articlesRepository);
  }
}
