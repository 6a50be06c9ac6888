/*
 * Exposes the detail view model's KeyModule value to Dagger as a Factory of Boolean. Both get()
 * and the static provide() return whatever
 * ShoppingListDetailViewModel_HiltModules.KeyModule.provide() returns, and create() always hands
 * back one shared factory instance.
 */
package se.valsanix.handla.shoppinglists.viewmodel;

import dagger.internal.Factory;

public final class ShoppingListDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ShoppingListDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ShoppingListDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder class on the first call to create(), so the single factory
   * instance is built lazily and only once.
   */
  private static final class InstanceHolder {
    static final ShoppingListDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShoppingListDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
