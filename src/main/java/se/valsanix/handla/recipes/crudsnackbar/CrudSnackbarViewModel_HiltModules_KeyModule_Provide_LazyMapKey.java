/*
 * Pairs the fully qualified class name, used as the KeyModule map key, with a static field of that
 * view model type.
 */
package se.valsanix.handla.recipes.crudsnackbar;

public final class CrudSnackbarViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static CrudSnackbarViewModel keepFieldType;

  public static String lazyClassKeyName = "se.valsanix.handla.recipes.crudsnackbar.CrudSnackbarViewModel";
}
