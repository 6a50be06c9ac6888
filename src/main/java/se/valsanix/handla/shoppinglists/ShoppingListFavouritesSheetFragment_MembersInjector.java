/*
 * Injects the capHelper field of ShoppingListFavouritesSheetFragment. injectMembers takes a value
 * from the stored provider and hands it to the static injectCapHelper, which assigns the field
 * directly, so that field cannot be private. The create overloads accept either a Dagger provider
 * or a javax.inject one, wrapping the latter.
 */
package se.valsanix.handla.shoppinglists;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ShoppingListFavouritesSheetFragment_MembersInjector implements MembersInjector<ShoppingListFavouritesSheetFragment> {
  private final Provider<CapHelper> capHelperProvider;

  public ShoppingListFavouritesSheetFragment_MembersInjector(
      Provider<CapHelper> capHelperProvider) {
    this.capHelperProvider = capHelperProvider;
  }

  public static MembersInjector<ShoppingListFavouritesSheetFragment> create(
      Provider<CapHelper> capHelperProvider) {
    return new ShoppingListFavouritesSheetFragment_MembersInjector(capHelperProvider);
  }

  public static MembersInjector<ShoppingListFavouritesSheetFragment> create(
      javax.inject.Provider<CapHelper> capHelperProvider) {
    return new ShoppingListFavouritesSheetFragment_MembersInjector(Providers.asDaggerProvider(capHelperProvider));
  }

  @Override
  public void injectMembers(ShoppingListFavouritesSheetFragment instance) {
    injectCapHelper(instance, capHelperProvider.get());
  }

  /**
   * The annotation records the full name of the target field. The static form lets callers set the
   * field without a provider, and it does no null check.
   */
  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.shoppinglists.ShoppingListFavouritesSheetFragment.capHelper")
  public static void injectCapHelper(ShoppingListFavouritesSheetFragment instance,
      CapHelper capHelper) {
    instance.capHelper = capHelper;
  }
}
