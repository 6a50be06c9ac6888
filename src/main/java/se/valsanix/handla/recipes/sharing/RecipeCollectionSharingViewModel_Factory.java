/*
 * Produces RecipeCollectionSharingViewModel for Dagger by combining a
 * RecipeCollectionSharingManager with a RecipeCollectionsRepository. Both dependencies come
 * through providers kept from construction. get() resolves them at call time and hands them to
 * newInstance, which calls the view-model constructor directly. The two create overloads differ
 * only in provider type: javax.inject providers are adapted with Providers.asDaggerProvider before
 * they are stored.
 */
package se.valsanix.handla.recipes.sharing;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.recipes.RecipeCollectionsRepository;

public final class RecipeCollectionSharingViewModel_Factory implements Factory<RecipeCollectionSharingViewModel> {
  private final Provider<RecipeCollectionSharingManager> recipeCollectionSharingManagerProvider;

  private final Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider;

  public RecipeCollectionSharingViewModel_Factory(
      Provider<RecipeCollectionSharingManager> recipeCollectionSharingManagerProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider) {
    this.recipeCollectionSharingManagerProvider = recipeCollectionSharingManagerProvider;
    this.recipeCollectionsRepositoryProvider = recipeCollectionsRepositoryProvider;
  }

  @Override
  public RecipeCollectionSharingViewModel get() {
    // Each call builds a new view model. Whether the manager and repository are shared between
    // those view models depends on how their providers are bound, not on this class.
    return newInstance(recipeCollectionSharingManagerProvider.get(), recipeCollectionsRepositoryProvider.get());
  }

  public static RecipeCollectionSharingViewModel_Factory create(
      javax.inject.Provider<RecipeCollectionSharingManager> recipeCollectionSharingManagerProvider,
      javax.inject.Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider) {
    return new RecipeCollectionSharingViewModel_Factory(Providers.asDaggerProvider(recipeCollectionSharingManagerProvider), Providers.asDaggerProvider(recipeCollectionsRepositoryProvider));
  }

  public static RecipeCollectionSharingViewModel_Factory create(
      Provider<RecipeCollectionSharingManager> recipeCollectionSharingManagerProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider) {
    return new RecipeCollectionSharingViewModel_Factory(recipeCollectionSharingManagerProvider, recipeCollectionsRepositoryProvider);
  }

  /**
   * Because this method is static, a caller can build the view model from values it already holds,
   * with no factory object.
   */
  public static RecipeCollectionSharingViewModel newInstance(
      RecipeCollectionSharingManager recipeCollectionSharingManager,
      RecipeCollectionsRepository recipeCollectionsRepository) {
    return new RecipeCollectionSharingViewModel(recipeCollectionSharingManager, recipeCollectionsRepository);
  }
}
