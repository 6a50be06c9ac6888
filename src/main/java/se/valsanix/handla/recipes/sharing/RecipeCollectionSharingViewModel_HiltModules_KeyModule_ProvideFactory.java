/*
 * Exposes KeyModule.provide() for RecipeCollectionSharingViewModel as a Dagger Factory of Boolean.
 * get() boxes the constant true that the module method returns.
 */
package se.valsanix.handla.recipes.sharing;

import dagger.internal.Factory;

public final class RecipeCollectionSharingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RecipeCollectionSharingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RecipeCollectionSharingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder class on the first create() call, so every caller receives the
   * same single factory.
   */
  private static final class InstanceHolder {
    static final RecipeCollectionSharingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RecipeCollectionSharingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
