/*
 * Exposes KeyModule's constant true as a Factory<Boolean>. get and provide both forward to
 * KeyModule.provide, and create returns one shared instance.
 */
package se.valsanix.handla.recipes.managecollection;

import dagger.internal.Factory;

public final class ManageCollectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ManageCollectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ManageCollectionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized only when create first reads INSTANCE, so the instance is
   * built lazily and the JVM makes that initialization thread-safe.
   */
  private static final class InstanceHolder {
    static final ManageCollectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ManageCollectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
