/*
 * Exposes KeyModule's marker value to Dagger as a Factory of Boolean. Both get() and provide()
 * call KeyModule.provide(), which returns true, and create() always returns one shared factory
 * instance.
 */
package se.valsanix.handla.shoppinglists.viewmodel;

import dagger.internal.Factory;

public final class ShoppingListsMainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ShoppingListsMainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ShoppingListsMainViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder on the first call to create(), so the single instance is built
   * lazily and only once.
   */
  private static final class InstanceHolder {
    static final ShoppingListsMainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShoppingListsMainViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
