/*
 * Registers ScannerViewModel with Hilt's view-model lookup through two modules. BindsModule puts
 * the instance binding into the HiltViewModelMap keyed lazily by the class. KeyModule adds a true
 * entry under the same key to the map's key set.
 */
package se.valsanix.handla.scanner.scannerv1;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ScannerViewModel_HiltModules {
  private ScannerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @IntoMap
    @LazyClassKey(ScannerViewModel.class)
    public abstract ViewModel binds(ScannerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(ScannerViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
