/*
 * Implements SyncArticleWork_AssistedFactory by forwarding the Context and WorkerParameters given
 * at creation time to a SyncArticleWork_Factory. That factory adds the ArticlesRepository from its
 * own provider.
 */
package se.valsanix.handla.articles;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SyncArticleWork_AssistedFactory_Impl implements SyncArticleWork_AssistedFactory {
  private final SyncArticleWork_Factory delegateFactory;

  SyncArticleWork_AssistedFactory_Impl(SyncArticleWork_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SyncArticleWork create(Context context, WorkerParameters workerParams) {
    // Each call returns a new worker, built through delegateFactory.get.
    return delegateFactory.get(context, workerParams);
  }

  public static Provider<SyncArticleWork_AssistedFactory> create(
      SyncArticleWork_Factory delegateFactory) {
    return InstanceFactory.create(new SyncArticleWork_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Wraps a single Impl instance just as create does, but returns it typed as
   * dagger.internal.Provider instead of javax.inject.Provider.
   */
  public static dagger.internal.Provider<SyncArticleWork_AssistedFactory> createFactoryProvider(
      SyncArticleWork_Factory delegateFactory) {
    return InstanceFactory.create(new SyncArticleWork_AssistedFactory_Impl(delegateFactory));
  }
}
