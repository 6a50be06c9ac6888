/*
 * Supplies the boolean key-set entry for OfferViewModel by delegating to KeyModule.provide. create
 * hands out one shared factory instance.
 */
package se.valsanix.handla.stores.offers;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OfferViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OfferViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OfferViewModel_HiltModules.KeyModule.provide();
  }

  // The holder class defers building the single instance until create first touches it, relying on
  // JVM class initialization.
  private static final class InstanceHolder {
    static final OfferViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OfferViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
