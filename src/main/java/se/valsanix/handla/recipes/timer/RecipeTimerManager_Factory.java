/*
 * Creates RecipeTimerManager from an Android Context for Dagger. The context provider is kept at
 * construction and queried on every get(), so each call constructs a new manager. create accepts
 * either provider type and wraps javax.inject ones.
 */
package se.valsanix.handla.recipes.timer;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RecipeTimerManager_Factory implements Factory<RecipeTimerManager> {
  private final Provider<Context> contextProvider;

  public RecipeTimerManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RecipeTimerManager get() {
    return newInstance(contextProvider.get());
  }

  public static RecipeTimerManager_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new RecipeTimerManager_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static RecipeTimerManager_Factory create(Provider<Context> contextProvider) {
    return new RecipeTimerManager_Factory(contextProvider);
  }

  /**
   * Calls the constructor directly with an already-resolved context.
   */
  public static RecipeTimerManager newInstance(Context context) {
    return new RecipeTimerManager(context);
  }
}
