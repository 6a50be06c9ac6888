/*
 * Fills the recipeTimerManager field of a RecipeTimerSheetFragment. The injector holds one Dagger
 * provider. Each injectMembers call takes a value from that provider and hands it to the static
 * injectRecipeTimerManager, which assigns the field.
 */
package se.valsanix.handla.recipes;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.recipes.timer.RecipeTimerManager;

public final class RecipeTimerSheetFragment_MembersInjector implements MembersInjector<RecipeTimerSheetFragment> {
  private final Provider<RecipeTimerManager> recipeTimerManagerProvider;

  public RecipeTimerSheetFragment_MembersInjector(
      Provider<RecipeTimerManager> recipeTimerManagerProvider) {
    this.recipeTimerManagerProvider = recipeTimerManagerProvider;
  }

  public static MembersInjector<RecipeTimerSheetFragment> create(
      Provider<RecipeTimerManager> recipeTimerManagerProvider) {
    return new RecipeTimerSheetFragment_MembersInjector(recipeTimerManagerProvider);
  }

  public static MembersInjector<RecipeTimerSheetFragment> create(
      javax.inject.Provider<RecipeTimerManager> recipeTimerManagerProvider) {
    // Wrapping with Providers.asDaggerProvider lets a javax.inject provider be stored in the same
    // field as a Dagger provider.
    return new RecipeTimerSheetFragment_MembersInjector(Providers.asDaggerProvider(recipeTimerManagerProvider));
  }

  @Override
  public void injectMembers(RecipeTimerSheetFragment instance) {
    // A value is fetched from the provider on each injection, not cached here.
    injectRecipeTimerManager(instance, recipeTimerManagerProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.recipes.RecipeTimerSheetFragment.recipeTimerManager")
  public static void injectRecipeTimerManager(RecipeTimerSheetFragment instance,
      RecipeTimerManager recipeTimerManager) {
    // This plain assignment requires the fragment's field to be visible within the package.
    instance.recipeTimerManager = recipeTimerManager;
  }
}
