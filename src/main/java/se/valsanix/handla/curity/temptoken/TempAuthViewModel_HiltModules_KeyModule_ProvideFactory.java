/*
 * Supplies TempAuthViewModel's KeyModule entry as a boxed Boolean: get calls provide, which
 * forwards to KeyModule.provide and so always yields true. create returns a single shared factory,
 * since it holds no state.
 */
package se.valsanix.handla.curity.temptoken;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class TempAuthViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TempAuthViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TempAuthViewModel_HiltModules.KeyModule.provide();
  }

  // The holder defers building the one factory until create first runs, relying on class
  // initialization for thread safety.
  private static final class InstanceHolder {
    static final TempAuthViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TempAuthViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
