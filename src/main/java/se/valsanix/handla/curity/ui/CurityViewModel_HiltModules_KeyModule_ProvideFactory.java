/*
 * Supplies CurityViewModel's KeyModule entry as a boxed Boolean: get calls provide, which forwards
 * to KeyModule.provide and so always returns true, from one shared factory.
 */
package se.valsanix.handla.curity.ui;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class CurityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CurityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CurityViewModel_HiltModules.KeyModule.provide();
  }

  // The holder defers building the single factory until create first runs, relying on class
  // initialization for thread safety.
  private static final class InstanceHolder {
    static final CurityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CurityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
