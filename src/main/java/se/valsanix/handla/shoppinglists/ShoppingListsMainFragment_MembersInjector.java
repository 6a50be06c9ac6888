/*
 * Injects the coachMarkManager field of ShoppingListsMainFragment. injectMembers takes one
 * CoachMarkManager from the stored provider and passes it to the static injectCoachMarkManager,
 * which assigns the field directly. The create overloads take a Dagger provider as it is or wrap a
 * javax.inject one.
 */
package se.valsanix.handla.shoppinglists;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.coackmark.CoachMarkManager;

public final class ShoppingListsMainFragment_MembersInjector implements MembersInjector<ShoppingListsMainFragment> {
  private final Provider<CoachMarkManager> coachMarkManagerProvider;

  public ShoppingListsMainFragment_MembersInjector(
      Provider<CoachMarkManager> coachMarkManagerProvider) {
    this.coachMarkManagerProvider = coachMarkManagerProvider;
  }

  public static MembersInjector<ShoppingListsMainFragment> create(
      Provider<CoachMarkManager> coachMarkManagerProvider) {
    return new ShoppingListsMainFragment_MembersInjector(coachMarkManagerProvider);
  }

  public static MembersInjector<ShoppingListsMainFragment> create(
      javax.inject.Provider<CoachMarkManager> coachMarkManagerProvider) {
    return new ShoppingListsMainFragment_MembersInjector(Providers.asDaggerProvider(coachMarkManagerProvider));
  }

  @Override
  public void injectMembers(ShoppingListsMainFragment instance) {
    injectCoachMarkManager(instance, coachMarkManagerProvider.get());
  }

  /**
   * Can be called on its own to set the field without building a MembersInjector. It does no null
   * check.
   */
  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.shoppinglists.ShoppingListsMainFragment.coachMarkManager")
  public static void injectCoachMarkManager(ShoppingListsMainFragment instance,
      CoachMarkManager coachMarkManager) {
    instance.coachMarkManager = coachMarkManager;
  }
}
