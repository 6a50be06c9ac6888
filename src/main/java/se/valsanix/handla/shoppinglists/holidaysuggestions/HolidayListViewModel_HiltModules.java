/*
 * Registers HolidayListViewModel with Hilt's view-model lookup through two modules keyed by the
 * same class. BindsModule binds the concrete class as a ViewModel into the view-model map, and
 * KeyModule adds a boolean entry to the key set.
 */
package se.valsanix.handla.shoppinglists.holidaysuggestions;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HolidayListViewModel_HiltModules {
  /**
   * The private constructor blocks instances; only the nested modules are used.
   */
  private HolidayListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds

    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @IntoMap
    @LazyClassKey(HolidayListViewModel.class)
    public abstract ViewModel binds(HolidayListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides

    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(HolidayListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
