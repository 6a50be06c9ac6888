/*
 * Supplies the boolean key-set entry for MyStoresViewModel by delegating to KeyModule.provide.
 * create hands out one shared factory instance.
 */
package se.valsanix.handla.stores.mystores;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MyStoresViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MyStoresViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MyStoresViewModel_HiltModules.KeyModule.provide();
  }

  // The holder class defers building the single instance until create first touches it, relying on
  // the JVM's class initialization.
  private static final class InstanceHolder {
    static final MyStoresViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyStoresViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
