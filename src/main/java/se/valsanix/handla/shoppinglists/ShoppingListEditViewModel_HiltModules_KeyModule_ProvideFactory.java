/*
 * Supplies KeyModule's true marker as a Dagger Factory of Boolean, with get() and the static
 * provide both delegating to KeyModule.provide. create hands back one shared instance rather than
 * a new one on each call.
 */
package se.valsanix.handla.shoppinglists;

import dagger.internal.Factory;

public final class ShoppingListEditViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ShoppingListEditViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ShoppingListEditViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: JVM class initialization builds the single instance on the first create() call,
   * and does so thread-safely.
   */
  private static final class InstanceHolder {
    static final ShoppingListEditViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShoppingListEditViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
