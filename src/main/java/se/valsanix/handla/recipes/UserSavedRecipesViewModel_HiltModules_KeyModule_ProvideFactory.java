/*
 * Supplies the KeyModule's key-set marker as a Factory. Both get() and provide() delegate to
 * KeyModule.provide(), so the value is always true.
 */
package se.valsanix.handla.recipes;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class UserSavedRecipesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  // No state is held, so one shared instance serves every caller; the holder class creates it
  // lazily on first use.
  public static UserSavedRecipesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @SuppressWarnings("KotlinInternal")
  public static boolean provide() {
    return UserSavedRecipesViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final UserSavedRecipesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserSavedRecipesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
