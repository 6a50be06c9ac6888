/*
 * Registers AvailableAmountViewModel with Hilt's view model lookup. Both modules use a lazy class
 * key, and the private constructors keep the holder and modules from being instantiated.
 */
package se.valsanix.handla.accounts.ui.account;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AvailableAmountViewModel_HiltModules {
  private AvailableAmountViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the view model into the ViewModel map under its class key.
     */
    @Binds
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @IntoMap
    @LazyClassKey(AvailableAmountViewModel.class)
    public abstract ViewModel binds(AvailableAmountViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Marks the key as present. The value is always true.
     */
    @Provides
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(AvailableAmountViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
