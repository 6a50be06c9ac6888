/*
 * Gives the string key for AccountViewModel's lazy binding, and keepFieldType keeps the class
 * referenced.
 */
package se.valsanix.handla.accounts.ui.account;

public final class AccountViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AccountViewModel keepFieldType;

  public static String lazyClassKeyName = "se.valsanix.handla.accounts.ui.account.AccountViewModel";
}
