/*
 * Supplies KeyModule's true marker as a Boolean through one shared factory instance. Both get and
 * the static provide delegate to KeyModule.provide.
 */
package se.valsanix.handla.recipes;

import dagger.internal.Factory;

public final class RecipeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RecipeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RecipeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder class defers building the shared instance until create first touches it.
   * Class initialization ensures the instance is created only once.
   */
  private static final class InstanceHolder {
    static final RecipeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RecipeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
