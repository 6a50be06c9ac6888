/*
 * Exposes KeyModule's constant true as a Dagger Factory. create hands out one shared instance from
 * InstanceHolder, and get and provide both delegate to KeyModule.provide.
 */
package se.valsanix.handla.shoppinglists;

import dagger.internal.Factory;

public final class ShoppingListBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ShoppingListBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ShoppingListBottomSheetViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays creating the instance until create first reaches it, and JVM class
   * initialization makes that happen exactly once.
   */
  private static final class InstanceHolder {
    static final ShoppingListBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShoppingListBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
