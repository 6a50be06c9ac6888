/*
 * Injects a RecipeRepository into the repository field of a RecipeDetailFragment that already
 * exists. injectMembers takes the value from the stored provider and delegates to the static
 * injectRepository, which performs the field write.
 */
package se.valsanix.handla.recipes;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RecipeDetailFragment_MembersInjector implements MembersInjector<RecipeDetailFragment> {
  private final Provider<RecipeRepository> repositoryProvider;

  public RecipeDetailFragment_MembersInjector(Provider<RecipeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<RecipeDetailFragment> create(
      Provider<RecipeRepository> repositoryProvider) {
    return new RecipeDetailFragment_MembersInjector(repositoryProvider);
  }

  public static MembersInjector<RecipeDetailFragment> create(
      javax.inject.Provider<RecipeRepository> repositoryProvider) {
    // Wraps the javax.inject provider in Dagger's provider type before building the injector.
    return new RecipeDetailFragment_MembersInjector(Providers.asDaggerProvider(repositoryProvider));
  }

  @Override
  public void injectMembers(RecipeDetailFragment instance) {
    // The provider is consulted on every injection, so each fragment gets whatever instance the
    // binding's scope yields.
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Writes the field directly without checking for null. The annotation names the exact field
   * being injected, and the field must be visible from this package.
   */
  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.recipes.RecipeDetailFragment.repository")
  public static void injectRepository(RecipeDetailFragment instance,
      RecipeRepository repository) {
    instance.repository = repository;
  }
}
