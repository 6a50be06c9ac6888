/*
 * Sets the recipeTimerManager field on a RecipeTimerService instance that already exists; no
 * constructor is involved. The provider passed to create is kept. injectMembers pulls one manager
 * from it per call and assigns it through the static injectRecipeTimerManager.
 */
package se.valsanix.handla.recipes.timer;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RecipeTimerService_MembersInjector implements MembersInjector<RecipeTimerService> {
  private final Provider<RecipeTimerManager> recipeTimerManagerProvider;

  public RecipeTimerService_MembersInjector(
      Provider<RecipeTimerManager> recipeTimerManagerProvider) {
    this.recipeTimerManagerProvider = recipeTimerManagerProvider;
  }

  public static MembersInjector<RecipeTimerService> create(
      Provider<RecipeTimerManager> recipeTimerManagerProvider) {
    return new RecipeTimerService_MembersInjector(recipeTimerManagerProvider);
  }

  public static MembersInjector<RecipeTimerService> create(
      javax.inject.Provider<RecipeTimerManager> recipeTimerManagerProvider) {
    return new RecipeTimerService_MembersInjector(Providers.asDaggerProvider(recipeTimerManagerProvider));
  }

  @Override
  public void injectMembers(RecipeTimerService instance) {
    injectRecipeTimerManager(instance, recipeTimerManagerProvider.get());
  }

  /**
   * Writes the field directly, so RecipeTimerService.recipeTimerManager has to stay visible to
   * this package and non-final. The annotation records the field's full name.
   */
  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.recipes.timer.RecipeTimerService.recipeTimerManager")
  public static void injectRecipeTimerManager(RecipeTimerService instance,
      RecipeTimerManager recipeTimerManager) {
    instance.recipeTimerManager = recipeTimerManager;
  }
}
