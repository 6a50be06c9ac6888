/*
 * Fills the recipesEventChannelHolder field of a RecipesMainFragment. The injector keeps one
 * Dagger provider. Each injectMembers call takes a holder from that provider and passes it to the
 * static injectRecipesEventChannelHolder, which assigns the field.
 */
package se.valsanix.handla.recipes;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RecipesMainFragment_MembersInjector implements MembersInjector<RecipesMainFragment> {
  private final Provider<RecipesEventChannelHolder> recipesEventChannelHolderProvider;

  public RecipesMainFragment_MembersInjector(
      Provider<RecipesEventChannelHolder> recipesEventChannelHolderProvider) {
    this.recipesEventChannelHolderProvider = recipesEventChannelHolderProvider;
  }

  public static MembersInjector<RecipesMainFragment> create(
      Provider<RecipesEventChannelHolder> recipesEventChannelHolderProvider) {
    return new RecipesMainFragment_MembersInjector(recipesEventChannelHolderProvider);
  }

  public static MembersInjector<RecipesMainFragment> create(
      javax.inject.Provider<RecipesEventChannelHolder> recipesEventChannelHolderProvider) {
    // Wrapping with Providers.asDaggerProvider lets either provider kind build the same injector.
    return new RecipesMainFragment_MembersInjector(Providers.asDaggerProvider(recipesEventChannelHolderProvider));
  }

  @Override
  public void injectMembers(RecipesMainFragment instance) {
    // Whether this fragment gets the same holder as other users depends on the provider's scope.
    // The holder's own factory builds a new one on each call.
    injectRecipesEventChannelHolder(instance, recipesEventChannelHolderProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.recipes.RecipesMainFragment.recipesEventChannelHolder")
  public static void injectRecipesEventChannelHolder(RecipesMainFragment instance,
      RecipesEventChannelHolder recipesEventChannelHolder) {
    // This is a direct field write, so the fragment's field must be reachable from this package.
    instance.recipesEventChannelHolder = recipesEventChannelHolder;
  }
}
