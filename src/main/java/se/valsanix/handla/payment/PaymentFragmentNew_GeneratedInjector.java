/*
 * Hilt entry point that injects dependencies into a PaymentFragmentNew.
 */
package se.valsanix.handla.payment;

public interface PaymentFragmentNew_GeneratedInjector {
  void injectPaymentFragmentNew(PaymentFragmentNew fragment);
}
