/*
 * Supplies KeyModule's boolean marker as a Factory. get() boxes the result of provide(), and
 * create() returns one shared instance kept in a nested holder class, which the JVM initializes on
 * first use.
 */
package se.valsanix.handla.shoppinglists.viewmodel;

import dagger.internal.Factory;

public final class ShoppingListsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ShoppingListsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ShoppingListsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ShoppingListsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShoppingListsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
