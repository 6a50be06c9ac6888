/*
 * Holds the key-set map key, which must match PaymentViewModel's fully qualified class name.
 */
package se.valsanix.handla.accounts.ui.payment;

public final class PaymentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static PaymentViewModel keepFieldType;

  public static String lazyClassKeyName = "se.valsanix.handla.accounts.ui.payment.PaymentViewModel";
}
