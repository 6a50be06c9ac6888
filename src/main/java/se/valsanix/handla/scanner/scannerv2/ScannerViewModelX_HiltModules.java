/*
 * Registers ScannerViewModelX with Hilt's view-model lookup through two modules. BindsModule puts
 * the instance binding into the HiltViewModelMap keyed lazily by the class. KeyModule adds a true
 * entry under the same key to the map's key set.
 */
package se.valsanix.handla.scanner.scannerv2;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ScannerViewModelX_HiltModules {
  private ScannerViewModelX_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @IntoMap
    @LazyClassKey(ScannerViewModelX.class)
    public abstract ViewModel binds(ScannerViewModelX vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(ScannerViewModelX.class)
    public static boolean provide() {
      return true;
    }
  }
}
