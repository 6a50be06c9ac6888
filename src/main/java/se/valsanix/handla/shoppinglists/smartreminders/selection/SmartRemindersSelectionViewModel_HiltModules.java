/*
 * Registers SmartRemindersSelectionViewModel with Hilt's view-model lookup under its class key.
 * BindsModule maps that key to the view model, exposed as ViewModel. KeyModule puts true into the
 * key-set map under the same key. Both entries name the same class, so the two maps line up for
 * this view model.
 */
package se.valsanix.handla.shoppinglists.smartreminders.selection;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SmartRemindersSelectionViewModel_HiltModules {
  private SmartRemindersSelectionViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model as ViewModel into the Hilt view-model map, keyed lazily by its
     * class.
     */
    @Binds

    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @IntoMap
    @LazyClassKey(SmartRemindersSelectionViewModel.class)
    public abstract ViewModel binds(SmartRemindersSelectionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true; the entry only marks this class's key as present in the key set.
     */
    @Provides
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(SmartRemindersSelectionViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
