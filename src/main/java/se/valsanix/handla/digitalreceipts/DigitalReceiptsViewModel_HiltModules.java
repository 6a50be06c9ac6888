/*
 * Declares two modules keyed by the DigitalReceiptsViewModel class. BindsModule adds the view
 * model to the view model map under that class. KeyModule adds the same class key with the value
 * true to a key set.
 */
package se.valsanix.handla.digitalreceipts;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DigitalReceiptsViewModel_HiltModules {
  private DigitalReceiptsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds

    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @IntoMap
    @LazyClassKey(DigitalReceiptsViewModel.class)
    public abstract ViewModel binds(DigitalReceiptsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides

    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(DigitalReceiptsViewModel.class)
    public static boolean provide() {
      // The value is always true. The entry exists only to record that the class key is present.
      return true;
    }
  }
}
