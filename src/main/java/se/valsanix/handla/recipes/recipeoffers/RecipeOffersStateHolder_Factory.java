/*
 * Builds RecipeOffersStateHolder from a recipe repository and a stores repository supplied by
 * providers. create stores the providers. Each get resolves both, recipe repository first, and
 * passes them to newInstance, which calls the constructor. Because get always constructs, any
 * sharing of the holder between users depends on the scope the component applies.
 */
package se.valsanix.handla.recipes.recipeoffers;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.recipes.RecipeRepository;
import se.valsanix.handla.stores.repos.StoresRepository;

public final class RecipeOffersStateHolder_Factory implements Factory<RecipeOffersStateHolder> {
  private final Provider<RecipeRepository> recipeRepositoryProvider;

  private final Provider<StoresRepository> storesRepositoryProvider;

  public RecipeOffersStateHolder_Factory(Provider<RecipeRepository> recipeRepositoryProvider,
      Provider<StoresRepository> storesRepositoryProvider) {
    this.recipeRepositoryProvider = recipeRepositoryProvider;
    this.storesRepositoryProvider = storesRepositoryProvider;
  }

  @Override
  public RecipeOffersStateHolder get() {
    // Resolves the two providers in the constructor's parameter order; swapping them would not
    // compile because the types differ.
    return newInstance(recipeRepositoryProvider.get(), storesRepositoryProvider.get());
  }

  public static RecipeOffersStateHolder_Factory create(
      javax.inject.Provider<RecipeRepository> recipeRepositoryProvider,
      javax.inject.Provider<StoresRepository> storesRepositoryProvider) {
    // Converts javax.inject providers to Dagger's Provider so both create overloads store the same
    // field type.
    return new RecipeOffersStateHolder_Factory(Providers.asDaggerProvider(recipeRepositoryProvider), Providers.asDaggerProvider(storesRepositoryProvider));
  }

  public static RecipeOffersStateHolder_Factory create(
      Provider<RecipeRepository> recipeRepositoryProvider,
      Provider<StoresRepository> storesRepositoryProvider) {
    return new RecipeOffersStateHolder_Factory(recipeRepositoryProvider, storesRepositoryProvider);
  }

  public static RecipeOffersStateHolder newInstance(RecipeRepository recipeRepository,
      StoresRepository storesRepository) {
    // Direct construction with already-resolved repositories, usable without any provider.
    return new RecipeOffersStateHolder(recipeRepository, storesRepository);
  }
}
