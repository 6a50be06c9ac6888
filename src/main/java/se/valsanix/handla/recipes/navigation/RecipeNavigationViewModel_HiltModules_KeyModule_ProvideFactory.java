/*
 * Supplies the key-set flag for RecipeNavigationViewModel: get() boxes the result of
 * KeyModule.provide(), which is always true.
 */
package se.valsanix.handla.recipes.navigation;

import dagger.internal.Factory;

public final class RecipeNavigationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RecipeNavigationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance, created when InstanceHolder is first loaded, since the factory
    // holds no state.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RecipeNavigationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final RecipeNavigationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RecipeNavigationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
