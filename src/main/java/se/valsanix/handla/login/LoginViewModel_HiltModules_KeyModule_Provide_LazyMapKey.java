/*
 * Holds, as a string, the class name that the key-set entry's lazy class key refers to, with a
 * static field of that type.
 */
package se.valsanix.handla.login;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class LoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "se.valsanix.handla.login.LoginViewModel";

  static LoginViewModel keepFieldType;
}
