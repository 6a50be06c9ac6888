/*
 * Adapts TagManagerUploadWork_Factory to the assisted-factory interface, so a worker can be built
 * from a Context and WorkerParameters given at call time. create forwards both arguments to the
 * delegate, which adds the TagManagerFacade from its own provider.
 */
package se.valsanix.handla.analytics.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class TagManagerUploadWork_AssistedFactory_Impl implements TagManagerUploadWork_AssistedFactory {
  private final TagManagerUploadWork_Factory delegateFactory;

  TagManagerUploadWork_AssistedFactory_Impl(TagManagerUploadWork_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TagManagerUploadWork create(Context context, WorkerParameters workerParams) {
    return delegateFactory.get(context, workerParams);
  }

  /**
   * Both static methods wrap one new instance in InstanceFactory, so the returned provider yields
   * that same instance on every get. The two differ only in the Provider type they return.
   */
  public static Provider<TagManagerUploadWork_AssistedFactory> create(
      TagManagerUploadWork_Factory delegateFactory) {
    return InstanceFactory.create(new TagManagerUploadWork_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<TagManagerUploadWork_AssistedFactory> createFactoryProvider(
      TagManagerUploadWork_Factory delegateFactory) {
    return InstanceFactory.create(new TagManagerUploadWork_AssistedFactory_Impl(delegateFactory));
  }
}
