/*
 * Exposes KeyModule.provide as a Boolean factory. get boxes the true from provide, and create
 * always returns the same stateless instance held in InstanceHolder.
 */
package se.valsanix.handla.recipes.crudsnackbar;

import dagger.internal.Factory;

public final class CrudSnackbarViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CrudSnackbarViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CrudSnackbarViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Built once, on first access to InstanceHolder, through JVM class initialization.
     */
    static final CrudSnackbarViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CrudSnackbarViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
