/*
 * Holds the map key for the binds entry as the fully qualified class-name string.
 */
package se.valsanix.handla.accounts.ui.payment;

public final class PaymentViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PaymentViewModel keepFieldType;

  public static String lazyClassKeyName = "se.valsanix.handla.accounts.ui.payment.PaymentViewModel";
}
