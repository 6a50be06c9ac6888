/*
 * Builds CleanRecipeStorageWork by combining two runtime arguments, the application Context and
 * WorkerParameters, with a recipes directory File taken from a provider. It does not implement
 * Factory, because its get() needs those runtime values from the caller.
 */
package se.valsanix.handla.recipes;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.Provider;
import dagger.internal.Providers;

import java.io.File;

public final class CleanRecipeStorageWork_Factory {
  /**
   * Supplies the recipes directory; this is the only dependency held here.
   */
  private final Provider<File> recipesDirProvider;

  public CleanRecipeStorageWork_Factory(Provider<File> recipesDirProvider) {
    this.recipesDirProvider = recipesDirProvider;
  }

  public CleanRecipeStorageWork get(Context appContext, WorkerParameters workerParams) {
    // The directory is fetched from the provider on every call, just before construction.
    return newInstance(appContext, workerParams, recipesDirProvider.get());
  }

  public static CleanRecipeStorageWork_Factory create(
      javax.inject.Provider<File> recipesDirProvider) {
    return new CleanRecipeStorageWork_Factory(Providers.asDaggerProvider(recipesDirProvider));
  }

  public static CleanRecipeStorageWork_Factory create(Provider<File> recipesDirProvider) {
    return new CleanRecipeStorageWork_Factory(recipesDirProvider);
  }

  /**
   * Passes its arguments straight to the worker constructor in the same order, without any checks.
   */
  public static CleanRecipeStorageWork newInstance(Context appContext,
      WorkerParameters workerParams, File recipesDir) {
    return new CleanRecipeStorageWork(appContext, workerParams, recipesDir);
  }
}
