/*
 * Fills the repository field of a RecipesFragment with a RecipeRepository. The injector keeps one
 * Dagger provider. Each injectMembers call fetches a repository from it and passes it to the
 * static injectRepository for assignment.
 */
package se.valsanix.handla.recipes;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RecipesFragment_MembersInjector implements MembersInjector<RecipesFragment> {
  private final Provider<RecipeRepository> repositoryProvider;

  public RecipesFragment_MembersInjector(Provider<RecipeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<RecipesFragment> create(
      Provider<RecipeRepository> repositoryProvider) {
    return new RecipesFragment_MembersInjector(repositoryProvider);
  }

  public static MembersInjector<RecipesFragment> create(
      javax.inject.Provider<RecipeRepository> repositoryProvider) {
    // The javax.inject overload wraps its argument so the stored provider type is the same for
    // both overloads.
    return new RecipesFragment_MembersInjector(Providers.asDaggerProvider(repositoryProvider));
  }

  @Override
  public void injectMembers(RecipesFragment instance) {
    // A repository is taken from the provider on every injection, not held by this injector.
    injectRepository(instance, repositoryProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.recipes.RecipesFragment.repository")
  public static void injectRepository(RecipesFragment instance, RecipeRepository repository) {
    instance.repository = repository;
  }
}
