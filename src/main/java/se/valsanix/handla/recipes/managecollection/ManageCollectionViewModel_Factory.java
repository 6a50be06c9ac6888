/*
 * Builds ManageCollectionViewModel instances by holding one provider per constructor dependency
 * and asking each provider for a value on every get call. The two static create overloads accept
 * either javax.inject or Dagger providers. The javax.inject ones are wrapped so that both paths
 * store the same field type. newInstance is the only place the constructor is called.
 */
package se.valsanix.handla.recipes.managecollection;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.recipes.RecipeCollectionsRepository;
import se.valsanix.handla.recipes.crudsnackbar.CrudSnackbarFlow;

public final class ManageCollectionViewModel_Factory implements Factory<ManageCollectionViewModel> {
  private final Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider;

  private final Provider<CrudSnackbarFlow> crudSnackbarFlowProvider;

  public ManageCollectionViewModel_Factory(
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<CrudSnackbarFlow> crudSnackbarFlowProvider) {
    this.recipeCollectionsRepositoryProvider = recipeCollectionsRepositoryProvider;
    this.crudSnackbarFlowProvider = crudSnackbarFlowProvider;
  }

  @Override
  public ManageCollectionViewModel get() {
    // Each call pulls from both providers anew, so whether view models share a repository or
    // snackbar flow depends on how those providers are scoped, not on this factory.
    return newInstance(recipeCollectionsRepositoryProvider.get(), crudSnackbarFlowProvider.get());
  }

  public static ManageCollectionViewModel_Factory create(
      javax.inject.Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      javax.inject.Provider<CrudSnackbarFlow> crudSnackbarFlowProvider) {
    // Providers.asDaggerProvider adapts each javax.inject provider to the dagger.internal.Provider
    // type the constructor expects.
    return new ManageCollectionViewModel_Factory(Providers.asDaggerProvider(recipeCollectionsRepositoryProvider), Providers.asDaggerProvider(crudSnackbarFlowProvider));
  }

  public static ManageCollectionViewModel_Factory create(
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<CrudSnackbarFlow> crudSnackbarFlowProvider) {
    return new ManageCollectionViewModel_Factory(recipeCollectionsRepositoryProvider, crudSnackbarFlowProvider);
  }

  public static ManageCollectionViewModel newInstance(
      RecipeCollectionsRepository recipeCollectionsRepository, CrudSnackbarFlow crudSnackbarFlow) {
    return new ManageCollectionViewModel(recipeCollectionsRepository, crudSnackbarFlow);
  }
}
