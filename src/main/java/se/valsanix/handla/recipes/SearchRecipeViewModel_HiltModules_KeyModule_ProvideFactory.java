/*
 * Supplies KeyModule's true marker for SearchRecipeViewModel as a Boolean. One shared factory
 * instance is returned by create, and each get call delegates to KeyModule.provide.
 */
package se.valsanix.handla.recipes;

import dagger.internal.Factory;

public final class SearchRecipeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SearchRecipeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SearchRecipeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class creates the shared factory only when create first loads it. Class
   * initialization guarantees this happens once.
   */
  private static final class InstanceHolder {
    static final SearchRecipeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchRecipeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
