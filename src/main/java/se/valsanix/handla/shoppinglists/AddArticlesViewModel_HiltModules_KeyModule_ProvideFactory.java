/*
 * Exposes KeyModule's constant true as a Dagger Factory. create returns one shared instance held
 * by InstanceHolder, and both get and provide delegate to KeyModule.provide.
 */
package se.valsanix.handla.shoppinglists;

import dagger.internal.Factory;

public final class AddArticlesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddArticlesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddArticlesViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Because the instance lives in a nested holder class, it is created only when create first
   * touches InstanceHolder, and JVM class initialization makes that creation happen once.
   */
  private static final class InstanceHolder {
    static final AddArticlesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddArticlesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
