/*
 * Declares the single method through which a PaymentFragment receives its injected dependencies.
 */
package se.valsanix.handla.payment;

public interface PaymentFragment_GeneratedInjector {
  void injectPaymentFragment(PaymentFragment paymentFragment);
}
