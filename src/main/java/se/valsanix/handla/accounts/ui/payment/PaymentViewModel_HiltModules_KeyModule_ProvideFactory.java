/*
 * Dagger factory for the KeyModule entry; get() boxes the constant true returned by
 * KeyModule.provide().
 */
package se.valsanix.handla.accounts.ui.payment;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaymentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  // Always returns the same shared instance. The holder class creates it on the first call to
  // create.
  public static PaymentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PaymentViewModel_HiltModules.KeyModule.provide();
  }

  // A nested holder defers building INSTANCE until create() first touches it, and class
  // initialisation in the JVM makes that happen only once.
  private static final class InstanceHolder {
    static final PaymentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaymentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
