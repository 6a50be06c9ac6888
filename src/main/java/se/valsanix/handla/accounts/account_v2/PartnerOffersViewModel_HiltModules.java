/*
 * Registers PartnerOffersViewModel with Hilt's view-model maps. BindsModule maps its class key to
 * the bound ViewModel. KeyModule adds the same key to the key set with the value true. Both
 * modules use the same class key, so the entries in the two maps line up.
 */
package se.valsanix.handla.accounts.account_v2;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PartnerOffersViewModel_HiltModules {
  private PartnerOffersViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @IntoMap
    @LazyClassKey(PartnerOffersViewModel.class)
    public abstract ViewModel binds(PartnerOffersViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(PartnerOffersViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
