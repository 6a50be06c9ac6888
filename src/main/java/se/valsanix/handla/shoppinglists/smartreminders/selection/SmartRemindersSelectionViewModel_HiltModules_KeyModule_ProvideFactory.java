/*
 * Supplies the key-set flag for SmartRemindersSelectionViewModel. get() boxes the result of
 * KeyModule.provide(), which is always true. create() returns one shared instance held in
 * InstanceHolder, which the JVM initializes once, on first access.
 */
package se.valsanix.handla.shoppinglists.smartreminders.selection;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SmartRemindersSelectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SmartRemindersSelectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SmartRemindersSelectionViewModel_HiltModules.KeyModule.provide();
  }

  // The nested holder class delays building INSTANCE until create() first reads it.
  private static final class InstanceHolder {
    static final SmartRemindersSelectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SmartRemindersSelectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
