/*
 * Supplies CrudSnackbarFlow through a stateless factory that has one shared instance. Every get
 * builds a new flow with the no-argument constructor, so sharing a single flow depends on scoping
 * applied elsewhere.
 */
package se.valsanix.handla.recipes.crudsnackbar;

import dagger.internal.Factory;

public final class CrudSnackbarFlow_Factory implements Factory<CrudSnackbarFlow> {
  @Override
  public CrudSnackbarFlow get() {
    return newInstance();
  }

  public static CrudSnackbarFlow_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CrudSnackbarFlow newInstance() {
    return new CrudSnackbarFlow();
  }

  private static final class InstanceHolder {
    static final CrudSnackbarFlow_Factory INSTANCE = new CrudSnackbarFlow_Factory();
  }
}
