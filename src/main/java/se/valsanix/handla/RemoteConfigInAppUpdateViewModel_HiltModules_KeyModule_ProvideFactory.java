/*
 * Dagger factory for the constant true that KeyModule contributes to the view model key set. The
 * factory holds no state, so create always returns one shared instance.
 */
package se.valsanix.handla;

import dagger.internal.Factory;

public final class RemoteConfigInAppUpdateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // get boxes the primitive result into a Boolean.
    return provide();
  }

  public static RemoteConfigInAppUpdateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RemoteConfigInAppUpdateViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The holder class is initialized on the first create call, so the instance is built once,
     * lazily, under the JVM's class-initialization guarantees.
     */
    static final RemoteConfigInAppUpdateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RemoteConfigInAppUpdateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
