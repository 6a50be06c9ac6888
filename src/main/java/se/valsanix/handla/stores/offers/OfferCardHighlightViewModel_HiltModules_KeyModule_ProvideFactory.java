/*
 * Dagger factory for KeyModule's Boolean key-set entry. get and provide both delegate to
 * KeyModule.provide, so each returns true, and create always hands out one shared instance.
 */
package se.valsanix.handla.stores.offers;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class OfferCardHighlightViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OfferCardHighlightViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OfferCardHighlightViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The holder defers building the shared instance until create first runs, relying on lazy,
     * thread-safe JVM class initialization.
     */
    static final OfferCardHighlightViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OfferCardHighlightViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
