/*
 * Sets the recipesEventChannelHolder field of RecipeCollectionsFragment from a provider. A
 * component builds this injector through one of the create overloads, then calls injectMembers
 * with each fragment instance. injectMembers pulls one holder from the provider and passes it to
 * the static injectRecipesEventChannelHolder, which writes the field. Nothing else is injected, so
 * this one assignment is the whole job.
 */
package se.valsanix.handla.recipes.recipecollections;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.recipes.RecipesEventChannelHolder;

public final class RecipeCollectionsFragment_MembersInjector implements MembersInjector<RecipeCollectionsFragment> {
  private final Provider<RecipesEventChannelHolder> recipesEventChannelHolderProvider;

  public RecipeCollectionsFragment_MembersInjector(
      Provider<RecipesEventChannelHolder> recipesEventChannelHolderProvider) {
    this.recipesEventChannelHolderProvider = recipesEventChannelHolderProvider;
  }

  public static MembersInjector<RecipeCollectionsFragment> create(
      Provider<RecipesEventChannelHolder> recipesEventChannelHolderProvider) {
    return new RecipeCollectionsFragment_MembersInjector(recipesEventChannelHolderProvider);
  }

  public static MembersInjector<RecipeCollectionsFragment> create(
      javax.inject.Provider<RecipesEventChannelHolder> recipesEventChannelHolderProvider) {
    // Adapts a javax.inject provider to Dagger's Provider type so both overloads reach the same
    // constructor; the other overload takes the Dagger type and skips this wrapping.
    return new RecipeCollectionsFragment_MembersInjector(Providers.asDaggerProvider(recipesEventChannelHolderProvider));
  }

  @Override
  public void injectMembers(RecipeCollectionsFragment instance) {
    // The provider is asked again on every call, so whether two fragments share one holder depends
    // on how that provider is scoped, not on this class.
    injectRecipesEventChannelHolder(instance, recipesEventChannelHolderProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.recipes.recipecollections.RecipeCollectionsFragment.recipesEventChannelHolder")
  public static void injectRecipesEventChannelHolder(RecipeCollectionsFragment instance,
      RecipesEventChannelHolder recipesEventChannelHolder) {
    // Plain field write, so the fragment's field must be visible from this package; making it
    // private would break this line.
    instance.recipesEventChannelHolder = recipesEventChannelHolder;
  }
}
