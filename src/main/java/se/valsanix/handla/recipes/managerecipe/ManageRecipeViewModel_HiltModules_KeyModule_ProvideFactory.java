/*
 * Makes KeyModule's constant true available as a Factory<Boolean>. get and provide both forward to
 * KeyModule.provide, and create returns a single shared instance.
 */
package se.valsanix.handla.recipes.managerecipe;

import dagger.internal.Factory;

public final class ManageRecipeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ManageRecipeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ManageRecipeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created when this holder is first touched by create, giving lazy and thread-safe
   * construction through class initialization.
   */
  private static final class InstanceHolder {
    static final ManageRecipeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ManageRecipeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
