/*
 * Dagger factory for the constant true that KeyModule contributes to the view model key set. It
 * holds no state, so create always returns one shared instance.
 */
package se.valsanix.handla;

import dagger.internal.Factory;

public final class ToolbarViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ToolbarViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ToolbarViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The holder class is initialized lazily on the first create call, which builds the single
     * instance once.
     */
    static final ToolbarViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ToolbarViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
