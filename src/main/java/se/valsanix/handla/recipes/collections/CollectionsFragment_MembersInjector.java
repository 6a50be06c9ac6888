/*
 * Fills CollectionsFragment's recipesEventChannelHolder field. injectMembers takes one value from
 * the held provider and hands it to the static injectRecipesEventChannelHolder, which assigns the
 * field directly. The create overloads differ only in whether a javax.inject provider must first
 * be wrapped.
 */
package se.valsanix.handla.recipes.collections;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.recipes.RecipesEventChannelHolder;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class CollectionsFragment_MembersInjector implements MembersInjector<CollectionsFragment> {
  private final Provider<RecipesEventChannelHolder> recipesEventChannelHolderProvider;

  public CollectionsFragment_MembersInjector(
      Provider<RecipesEventChannelHolder> recipesEventChannelHolderProvider) {
    this.recipesEventChannelHolderProvider = recipesEventChannelHolderProvider;
  }

  public static MembersInjector<CollectionsFragment> create(
      Provider<RecipesEventChannelHolder> recipesEventChannelHolderProvider) {
    return new CollectionsFragment_MembersInjector(recipesEventChannelHolderProvider);
  }

  public static MembersInjector<CollectionsFragment> create(
      javax.inject.Provider<RecipesEventChannelHolder> recipesEventChannelHolderProvider) {
    return new CollectionsFragment_MembersInjector(Providers.asDaggerProvider(recipesEventChannelHolderProvider));
  }

  // Must run before the fragment reads the field, which stays unset until then; each call fetches
  // the holder from the provider again.
  @Override
  public void injectMembers(CollectionsFragment instance) {
    injectRecipesEventChannelHolder(instance, recipesEventChannelHolderProvider.get());
  }

  // Writes the field directly, so the field cannot be private in CollectionsFragment; the
  // annotation names the exact field that is assigned.
  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.recipes.collections.CollectionsFragment.recipesEventChannelHolder")
  public static void injectRecipesEventChannelHolder(CollectionsFragment instance,
      RecipesEventChannelHolder recipesEventChannelHolder) {
    instance.recipesEventChannelHolder = recipesEventChannelHolder;
  }
}
