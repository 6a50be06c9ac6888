/*
 * Stateless Dagger factory for the KeyModule entry. Both get() and provide() return
 * KeyModule.provide(), which is always true.
 */
package se.valsanix.handla.splashscreen;

import dagger.internal.Factory;

public final class GreetingHolder_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GreetingHolder_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GreetingHolder_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes INSTANCE on the first create() call, so one shared factory exists without
   * explicit locking.
   */
  private static final class InstanceHolder {
    static final GreetingHolder_HiltModules_KeyModule_ProvideFactory INSTANCE = new GreetingHolder_HiltModules_KeyModule_ProvideFactory();
  }
}
