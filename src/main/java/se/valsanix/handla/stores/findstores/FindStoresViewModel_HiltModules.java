/*
 * Registers FindStoresViewModel with Hilt's view-model lookup through two Dagger modules.
 * BindsModule maps the view model into the HiltViewModelMap map under its class key. KeyModule
 * adds a true entry under the same lazy class key to the KeySet map.
 */
package se.valsanix.handla.stores.findstores;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FindStoresViewModel_HiltModules {
  private FindStoresViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @IntoMap
    @LazyClassKey(FindStoresViewModel.class)
    public abstract ViewModel binds(FindStoresViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(FindStoresViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
