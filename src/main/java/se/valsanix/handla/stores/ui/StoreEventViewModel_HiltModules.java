/*
 * Registers StoreEventViewModel with Hilt's view model maps under a class-name key. KeyModule puts
 * the constant true into the key set, and BindsModule maps the same key to the view model bound as
 * ViewModel.
 */
package se.valsanix.handla.stores.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class StoreEventViewModel_HiltModules {
  /**
   * This class only holds the nested modules, so it cannot be instantiated.
   */
  private StoreEventViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(StoreEventViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @IntoMap
    @LazyClassKey(StoreEventViewModel.class)
    public abstract ViewModel binds(StoreEventViewModel vm);
  }
}
