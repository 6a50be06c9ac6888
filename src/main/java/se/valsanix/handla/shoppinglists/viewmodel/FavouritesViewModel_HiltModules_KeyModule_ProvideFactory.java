/*
 * Supplies the key-set flag for FavouritesViewModel. get() boxes KeyModule.provide(), which always
 * returns true. create() hands out one shared instance from InstanceHolder, which the JVM
 * initializes on first access.
 */
package se.valsanix.handla.shoppinglists.viewmodel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FavouritesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FavouritesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FavouritesViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final FavouritesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FavouritesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
