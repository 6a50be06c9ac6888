/*
 * Dagger factory that builds a new ShoppingListRelay with its no-argument constructor on every
 * get() or newInstance() call, while create() returns one shared factory instance.
 */
package se.valsanix.handla.shoppinglists.viewmodel;

import dagger.internal.Factory;

public final class ShoppingListRelay_Factory implements Factory<ShoppingListRelay> {
  @Override
  public ShoppingListRelay get() {
    return newInstance();
  }

  public static ShoppingListRelay_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ShoppingListRelay newInstance() {
    return new ShoppingListRelay();
  }

  private static final class InstanceHolder {
    static final ShoppingListRelay_Factory INSTANCE = new ShoppingListRelay_Factory();
  }
}
