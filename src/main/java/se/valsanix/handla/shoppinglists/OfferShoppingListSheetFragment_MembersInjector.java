/*
 * Fills the capHelper field of an OfferShoppingListSheetFragment from a provider. injectMembers
 * fetches a CapHelper on each call and delegates to the static injectCapHelper, which performs the
 * plain field assignment.
 */
package se.valsanix.handla.shoppinglists;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class OfferShoppingListSheetFragment_MembersInjector implements MembersInjector<OfferShoppingListSheetFragment> {
  private final Provider<CapHelper> capHelperProvider;

  public OfferShoppingListSheetFragment_MembersInjector(Provider<CapHelper> capHelperProvider) {
    this.capHelperProvider = capHelperProvider;
  }

  public static MembersInjector<OfferShoppingListSheetFragment> create(
      Provider<CapHelper> capHelperProvider) {
    return new OfferShoppingListSheetFragment_MembersInjector(capHelperProvider);
  }

  public static MembersInjector<OfferShoppingListSheetFragment> create(
      javax.inject.Provider<CapHelper> capHelperProvider) {
    // Adapts a javax.inject provider to Dagger's Provider type before storing it.
    return new OfferShoppingListSheetFragment_MembersInjector(Providers.asDaggerProvider(capHelperProvider));
  }

  @Override
  public void injectMembers(OfferShoppingListSheetFragment instance) {
    injectCapHelper(instance, capHelperProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.shoppinglists.OfferShoppingListSheetFragment.capHelper")
  public static void injectCapHelper(OfferShoppingListSheetFragment instance, CapHelper capHelper) {
    // This is a direct write from another class, so the field cannot be private, and any earlier
    // value is overwritten.
    instance.capHelper = capHelper;
  }
}
