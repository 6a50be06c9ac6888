/*
 * Records GreetingHolder's fully qualified class name as the lazy key for the BindsModule map
 * entry.
 */
package se.valsanix.handla.splashscreen;

public final class GreetingHolder_HiltModules_BindsModule_Binds_LazyMapKey {
  static GreetingHolder keepFieldType;

  public static String lazyClassKeyName = "se.valsanix.handla.splashscreen.GreetingHolder";
}
