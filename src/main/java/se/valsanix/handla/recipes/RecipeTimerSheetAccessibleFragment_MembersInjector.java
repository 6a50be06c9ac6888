/*
 * Fills the recipeTimerManager field of a RecipeTimerSheetAccessibleFragment from a Dagger
 * provider. Either create overload builds the injector around one provider. Each injectMembers
 * call then takes a value from that provider and passes it to the static injectRecipeTimerManager,
 * which writes the field.
 */
package se.valsanix.handla.recipes;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.recipes.timer.RecipeTimerManager;

public final class RecipeTimerSheetAccessibleFragment_MembersInjector implements MembersInjector<RecipeTimerSheetAccessibleFragment> {
  private final Provider<RecipeTimerManager> recipeTimerManagerProvider;

  public RecipeTimerSheetAccessibleFragment_MembersInjector(
      Provider<RecipeTimerManager> recipeTimerManagerProvider) {
    this.recipeTimerManagerProvider = recipeTimerManagerProvider;
  }

  public static MembersInjector<RecipeTimerSheetAccessibleFragment> create(
      Provider<RecipeTimerManager> recipeTimerManagerProvider) {
    return new RecipeTimerSheetAccessibleFragment_MembersInjector(recipeTimerManagerProvider);
  }

  public static MembersInjector<RecipeTimerSheetAccessibleFragment> create(
      javax.inject.Provider<RecipeTimerManager> recipeTimerManagerProvider) {
    // The javax.inject provider is wrapped by Providers.asDaggerProvider, so both overloads store
    // the same Provider type and behave alike afterwards.
    return new RecipeTimerSheetAccessibleFragment_MembersInjector(Providers.asDaggerProvider(recipeTimerManagerProvider));
  }

  @Override
  public void injectMembers(RecipeTimerSheetAccessibleFragment instance) {
    // The provider is asked on every call, so whether fragments share one manager depends on how
    // the provider is scoped.
    injectRecipeTimerManager(instance, recipeTimerManagerProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.recipes.RecipeTimerSheetAccessibleFragment.recipeTimerManager")
  public static void injectRecipeTimerManager(RecipeTimerSheetAccessibleFragment instance,
      RecipeTimerManager recipeTimerManager) {
    // This is a direct field write, so the field cannot be private to the fragment class.
    instance.recipeTimerManager = recipeTimerManager;
  }
}
