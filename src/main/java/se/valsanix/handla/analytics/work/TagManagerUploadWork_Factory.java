/*
 * Creates TagManagerUploadWork instances from two call-time arguments plus a TagManagerFacade
 * drawn from a provider. It has no no-argument get, so it serves as the delegate behind
 * TagManagerUploadWork_AssistedFactory_Impl rather than as a plain factory.
 */
package se.valsanix.handla.analytics.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.analytics.TagManagerFacade;

public final class TagManagerUploadWork_Factory {
  private final Provider<TagManagerFacade> tagManagerFacadeProvider;

  public TagManagerUploadWork_Factory(Provider<TagManagerFacade> tagManagerFacadeProvider) {
    this.tagManagerFacadeProvider = tagManagerFacadeProvider;
  }

  public TagManagerUploadWork get(Context context, WorkerParameters workerParams) {
    // The provider is queried on every call, after the two caller-supplied arguments, and a new
    // worker is returned each time.
    return newInstance(context, workerParams, tagManagerFacadeProvider.get());
  }

  public static TagManagerUploadWork_Factory create(
      javax.inject.Provider<TagManagerFacade> tagManagerFacadeProvider) {
    return new TagManagerUploadWork_Factory(Providers.asDaggerProvider(tagManagerFacadeProvider));
  }

  public static TagManagerUploadWork_Factory create(
      Provider<TagManagerFacade> tagManagerFacadeProvider) {
    return new TagManagerUploadWork_Factory(tagManagerFacadeProvider);
  }

  public static TagManagerUploadWork newInstance(Context context, WorkerParameters workerParams,
      TagManagerFacade tagManagerFacade) {
    return new TagManagerUploadWork(context, workerParams, tagManagerFacade);
  }
}
