/*
 * Registers PrivacyConsentViewModel with Hilt's view-model map. BindsModule maps the view model's
 * class key to the view model itself, and KeyModule adds the same class key to Hilt's key set.
 */
package se.valsanix.handla.privacy.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PrivacyConsentViewModel_HiltModules {
  private PrivacyConsentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model as a ViewModel entry under its lazy class key.
     */
    @Binds
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @IntoMap
    @LazyClassKey(PrivacyConsentViewModel.class)
    public abstract ViewModel binds(PrivacyConsentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value true only marks membership in the key set; the map key carries the information.
     */
    @Provides
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(PrivacyConsentViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
