/*
 * Registers StoreMapViewModel under its class key through two Dagger modules. BindsModule puts the
 * instance into the HiltViewModelMap as a ViewModel, and KeyModule puts the same key into the
 * HiltViewModelMap.KeySet.
 */
package se.valsanix.handla.stores.storemap;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class StoreMapViewModel_HiltModules {
  private StoreMapViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @IntoMap
    @LazyClassKey(StoreMapViewModel.class)
    public abstract ViewModel binds(StoreMapViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(StoreMapViewModel.class)
    public static boolean provide() {
      // The value is a constant marker; only the key's presence in the set varies.
      return true;
    }
  }
}
