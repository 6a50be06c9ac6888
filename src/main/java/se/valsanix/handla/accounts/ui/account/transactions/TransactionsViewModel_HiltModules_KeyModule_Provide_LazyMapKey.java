/*
 * Holds the TransactionsViewModel class name used as the lazy map key for KeyModule.provide.
 */
package se.valsanix.handla.accounts.ui.account.transactions;

public final class TransactionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "se.valsanix.handla.accounts.ui.account.transactions.TransactionsViewModel";

  static TransactionsViewModel keepFieldType;
}
