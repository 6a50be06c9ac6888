/*
 * Names TempAuthViewModel by its fully qualified class name for the KeyModule key-set entry, with
 * a static field of that type referencing the class.
 */
package se.valsanix.handla.curity.temptoken;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class TempAuthViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static TempAuthViewModel keepFieldType;

  public static String lazyClassKeyName = "se.valsanix.handla.curity.temptoken.TempAuthViewModel";
}
