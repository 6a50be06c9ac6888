/*
 * Exposes KeyModule.provide as a Factory of Boolean. create hands out one shared instance kept in
 * the nested InstanceHolder, which the JVM initialises on first access without explicit locking.
 * get boxes the true returned by provide.
 */
package se.valsanix.handla.recipes.recipecollections;

import dagger.internal.Factory;

public final class RecipeCollectionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RecipeCollectionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegates to the module method so the returned value is defined in one place.
    return RecipeCollectionsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final RecipeCollectionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RecipeCollectionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
