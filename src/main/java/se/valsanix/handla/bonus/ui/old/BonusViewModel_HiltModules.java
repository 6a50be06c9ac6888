/*
 * Registers BonusViewModel with Hilt's view model lookup. BindsModule binds the instance into the
 * ViewModel map marked HiltViewModelMap, and KeyModule adds a constant true entry under the same
 * class key to the KeySet map. Both use LazyClassKey, so each map key is the class name string
 * rather than a Class object.
 */
package se.valsanix.handla.bonus.ui.old;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BonusViewModel_HiltModules {
  private BonusViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @IntoMap
    @LazyClassKey(BonusViewModel.class)
    public abstract ViewModel binds(BonusViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(BonusViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
