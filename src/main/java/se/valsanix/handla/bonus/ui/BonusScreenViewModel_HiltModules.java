/*
 * Registers BonusScreenViewModel in Hilt's view model maps under a lazy class key, using two
 * modules. BindsModule maps the key to the ViewModel binding itself, and KeyModule adds a boolean
 * entry for the same key under the KeySet qualifier. Private constructors leave only the modules'
 * members for use.
 */
package se.valsanix.handla.bonus.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BonusScreenViewModel_HiltModules {
  private BonusScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds

    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @IntoMap
    @LazyClassKey(BonusScreenViewModel.class)
    public abstract ViewModel binds(BonusScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides

    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(BonusScreenViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
