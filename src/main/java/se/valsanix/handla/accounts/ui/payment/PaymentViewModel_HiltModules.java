/*
 * Registers PaymentViewModel with Hilt's view-model lookup. One module binds the class into the
 * HiltViewModelMap, and the other adds the same class key to its key set. The outer class only
 * groups the two modules and cannot be instantiated.
 */
package se.valsanix.handla.accounts.ui.payment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PaymentViewModel_HiltModules {
  private PaymentViewModel_HiltModules() {
  }

  /**
   * Binds the class into the ViewModel map under a lazy class key, so Dagger builds it with the
   * factory.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds

    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @IntoMap
    @LazyClassKey(PaymentViewModel.class)
    public abstract ViewModel binds(PaymentViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value true is only a marker; the class key it is stored under is what the key set
     * records.
     */
    @Provides

    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(PaymentViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
