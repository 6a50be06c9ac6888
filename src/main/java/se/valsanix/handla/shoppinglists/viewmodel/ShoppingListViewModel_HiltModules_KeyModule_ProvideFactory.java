/*
 * Supplies KeyModule's key-set entry as a Boolean. get() and provide() both delegate to
 * KeyModule.provide(), which returns true. create() hands out one shared instance from
 * InstanceHolder, which Java builds on first access.
 */
package se.valsanix.handla.shoppinglists.viewmodel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ShoppingListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ShoppingListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ShoppingListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ShoppingListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShoppingListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
