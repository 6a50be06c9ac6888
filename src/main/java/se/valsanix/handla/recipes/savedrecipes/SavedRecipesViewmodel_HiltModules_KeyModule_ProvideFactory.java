/*
 * Supplies the constant flag from SavedRecipesViewmodel_HiltModules.KeyModule as a Dagger Factory
 * of Boolean. Both get() and the static provide() forward to that module method.
 */
package se.valsanix.handla.recipes.savedrecipes;

import dagger.internal.Factory;

public final class SavedRecipesViewmodel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SavedRecipesViewmodel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SavedRecipesViewmodel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder on the first create() call only, so every caller receives the
   * same single factory object.
   */
  private static final class InstanceHolder {
    static final SavedRecipesViewmodel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SavedRecipesViewmodel_HiltModules_KeyModule_ProvideFactory();
  }
}
