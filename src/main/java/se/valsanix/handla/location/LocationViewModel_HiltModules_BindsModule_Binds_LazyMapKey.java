/*
 * Holds, as a string, the class name that the binds entry's lazy class key refers to, together
 * with a static field of that type.
 */
package se.valsanix.handla.location;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class LocationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "se.valsanix.handla.location.LocationViewModel";

  static LocationViewModel keepFieldType;
}
