/*
 * Registers TechnicalInfoViewModel with Hilt using two Dagger modules keyed by the view-model
 * class. BindsModule's abstract binds method maps the view model into the view-model map as a
 * ViewModel. KeyModule contributes the same class to the key set with a constant true.
 */
package se.valsanix.handla.accounts.account_v2.settings.technicalinfo;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TechnicalInfoViewModel_HiltModules {
  private TechnicalInfoViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @IntoMap
    @LazyClassKey(
        TechnicalInfoViewModel.class
    )
    public abstract ViewModel binds(TechnicalInfoViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(
        TechnicalInfoViewModel.class
    )
    public static boolean provide() {
      return true;
    }
  }
}
