/*
 * Registers RemoteConfigInAppUpdateViewModel with Hilt's view model lookup through two Dagger
 * modules. BindsModule binds the view model into a ViewModel map keyed by its class name.
 * KeyModule adds the constant true under that same key to a separate key set.
 */
package se.valsanix.handla;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RemoteConfigInAppUpdateViewModel_HiltModules {
  /**
   * The constructor is private because the class only groups the two modules.
   */
  private RemoteConfigInAppUpdateViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @IntoMap
    @LazyClassKey(RemoteConfigInAppUpdateViewModel.class)
    public abstract ViewModel binds(RemoteConfigInAppUpdateViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(RemoteConfigInAppUpdateViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
