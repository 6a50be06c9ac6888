/*
 * Supplies the key-set boolean for HolidaySuggestionsFeedBackViewModel through one shared factory
 * instance.
 */
package se.valsanix.handla.shoppinglists.holidaysuggestions;

import dagger.internal.Factory;

public final class HolidaySuggestionsFeedBackViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the true returned by provide() into a Boolean.
    return provide();
  }

  public static HolidaySuggestionsFeedBackViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is initialised on first access, so the single instance is created lazily and
    // only once by JVM class initialisation.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HolidaySuggestionsFeedBackViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final HolidaySuggestionsFeedBackViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HolidaySuggestionsFeedBackViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
