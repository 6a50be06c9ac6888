/*
 * Builds ModifyCollectionViewModel instances from four dependency providers. The constructor and
 * both create overloads only store the providers, so nothing is resolved until get() runs. get()
 * asks each provider in turn and hands the four results to newInstance. Callers that already hold
 * the four dependencies can call newInstance directly and skip providers altogether.
 */
package se.valsanix.handla.recipes.modifycollection;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.recipes.RecipeCollectionsRepository;
import se.valsanix.handla.recipes.RecipeRepository;
import se.valsanix.handla.recipes.crudsnackbar.CrudSnackbarFlow;
import se.valsanix.handla.recipes.navigation.RecipeNavigationFlow;

/**
 * Implements Dagger's Factory, so injection code calls get() wherever a ModifyCollectionViewModel
 * is needed. The four provider fields are final and set once.
 */
public final class ModifyCollectionViewModel_Factory implements Factory<ModifyCollectionViewModel> {
  private final Provider<RecipeRepository> recipesRepositoryProvider;

  private final Provider<CrudSnackbarFlow> crudSnackbarFlowProvider;

  private final Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider;

  private final Provider<RecipeNavigationFlow> recipeNavigationFlowProvider;

  public ModifyCollectionViewModel_Factory(
      Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<CrudSnackbarFlow> crudSnackbarFlowProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<RecipeNavigationFlow> recipeNavigationFlowProvider) {
    this.recipesRepositoryProvider = recipesRepositoryProvider;
    this.crudSnackbarFlowProvider = crudSnackbarFlowProvider;
    this.recipeCollectionsRepositoryProvider = recipeCollectionsRepositoryProvider;
    this.recipeNavigationFlowProvider = recipeNavigationFlowProvider;
  }

  @Override
  public ModifyCollectionViewModel get() {
    // Each call asks all four providers again and builds a new view model, so two get() calls
    // yield two view models. Whether those view models share a repository or flow depends on what
    // each provider returns.
    return newInstance(recipesRepositoryProvider.get(), crudSnackbarFlowProvider.get(), recipeCollectionsRepositoryProvider.get(), recipeNavigationFlowProvider.get());
  }

  public static ModifyCollectionViewModel_Factory create(
      javax.inject.Provider<RecipeRepository> recipesRepositoryProvider,
      javax.inject.Provider<CrudSnackbarFlow> crudSnackbarFlowProvider,
      javax.inject.Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      javax.inject.Provider<RecipeNavigationFlow> recipeNavigationFlowProvider) {
    // Accepts plain javax.inject providers and wraps each one with Providers.asDaggerProvider, so
    // the fields keep the dagger.internal.Provider type.
    return new ModifyCollectionViewModel_Factory(Providers.asDaggerProvider(recipesRepositoryProvider), Providers.asDaggerProvider(crudSnackbarFlowProvider), Providers.asDaggerProvider(recipeCollectionsRepositoryProvider), Providers.asDaggerProvider(recipeNavigationFlowProvider));
  }

  public static ModifyCollectionViewModel_Factory create(
      Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<CrudSnackbarFlow> crudSnackbarFlowProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<RecipeNavigationFlow> recipeNavigationFlowProvider) {
    // Takes providers that already have the Dagger type and stores them unwrapped.
    return new ModifyCollectionViewModel_Factory(recipesRepositoryProvider, crudSnackbarFlowProvider, recipeCollectionsRepositoryProvider, recipeNavigationFlowProvider);
  }

  public static ModifyCollectionViewModel newInstance(RecipeRepository recipesRepository,
      CrudSnackbarFlow crudSnackbarFlow, RecipeCollectionsRepository recipeCollectionsRepository,
      RecipeNavigationFlow recipeNavigationFlow) {
    // Arguments go to the ModifyCollectionViewModel constructor by position, so this order must
    // follow that constructor's parameter list.
    return new ModifyCollectionViewModel(recipesRepository, crudSnackbarFlow, recipeCollectionsRepository, recipeNavigationFlow);
  }
}
