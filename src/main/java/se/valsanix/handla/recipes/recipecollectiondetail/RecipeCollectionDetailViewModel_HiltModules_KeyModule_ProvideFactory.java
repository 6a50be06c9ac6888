/*
 * Supplies the key-set flag for RecipeCollectionDetailViewModel: get() boxes the result of
 * KeyModule.provide(), which is always true.
 */
package se.valsanix.handla.recipes.recipecollectiondetail;

import dagger.internal.Factory;

public final class RecipeCollectionDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RecipeCollectionDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance, created when InstanceHolder is first loaded, since the factory
    // holds no state.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RecipeCollectionDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final RecipeCollectionDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RecipeCollectionDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
