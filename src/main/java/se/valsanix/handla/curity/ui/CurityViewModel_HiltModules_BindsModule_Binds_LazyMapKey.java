/*
 * Gives the fully qualified CurityViewModel class name for the BindsModule map key, with a static
 * field of that type referencing the class.
 */
package se.valsanix.handla.curity.ui;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class CurityViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static CurityViewModel keepFieldType;

  public static String lazyClassKeyName = "se.valsanix.handla.curity.ui.CurityViewModel";
}
