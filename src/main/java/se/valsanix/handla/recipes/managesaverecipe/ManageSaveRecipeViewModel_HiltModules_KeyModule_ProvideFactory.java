/*
 * Offers KeyModule's constant true as a Factory<Boolean>. get and provide forward to
 * KeyModule.provide, and create always returns the same instance.
 */
package se.valsanix.handla.recipes.managesaverecipe;

import dagger.internal.Factory;

public final class ManageSaveRecipeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ManageSaveRecipeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ManageSaveRecipeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers building INSTANCE until create first reads it, and class initialization
   * keeps that single creation thread-safe.
   */
  private static final class InstanceHolder {
    static final ManageSaveRecipeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ManageSaveRecipeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
