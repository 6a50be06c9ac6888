/*
 * Registers SmartReminderConfirmationViewModel with Hilt's view-model lookup. BindsModule binds
 * the concrete class as a ViewModel into the view-model map, and KeyModule puts a boolean entry
 * into the key set under the same class key.
 */
package se.valsanix.handla.shoppinglists.smartreminders;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SmartReminderConfirmationViewModel_HiltModules {
  /**
   * The private constructor blocks instances; only the nested modules are used.
   */
  private SmartReminderConfirmationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds

    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @IntoMap
    @LazyClassKey(SmartReminderConfirmationViewModel.class)
    public abstract ViewModel binds(SmartReminderConfirmationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides

    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(SmartReminderConfirmationViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
