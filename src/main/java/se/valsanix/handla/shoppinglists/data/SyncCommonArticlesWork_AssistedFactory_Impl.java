/*
 * Implements SyncCommonArticlesWork_AssistedFactory by passing each create call to a
 * SyncCommonArticlesWork_Factory. The caller supplies the Context and WorkerParameters, and the
 * delegate adds the API and CommonArticleDao dependencies. The static methods wrap one instance of
 * this class in a provider for the injection graph.
 */
package se.valsanix.handla.shoppinglists.data;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SyncCommonArticlesWork_AssistedFactory_Impl implements SyncCommonArticlesWork_AssistedFactory {
  // Holds the provider-backed factory that does the real construction.
  private final SyncCommonArticlesWork_Factory delegateFactory;

  SyncCommonArticlesWork_AssistedFactory_Impl(SyncCommonArticlesWork_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SyncCommonArticlesWork create(Context arg0, WorkerParameters arg1) {
    return delegateFactory.get(arg0, arg1);
  }

  // Both static methods return a provider that gives back this same single instance on every get.
  // They differ only in the declared provider interface.
  public static Provider<SyncCommonArticlesWork_AssistedFactory> create(
      SyncCommonArticlesWork_Factory delegateFactory) {
    return InstanceFactory.create(new SyncCommonArticlesWork_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SyncCommonArticlesWork_AssistedFactory> createFactoryProvider(
      SyncCommonArticlesWork_Factory delegateFactory) {
    return InstanceFactory.create(new SyncCommonArticlesWork_AssistedFactory_Impl(delegateFactory));
  }
}
