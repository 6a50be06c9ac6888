/*
 * Registers IcaDevSettingsViewModel with Hilt's view-model map under a lazy class key. BindsModule
 * binds the view model into the ViewModel map, and KeyModule adds a true entry for the same class
 * to the key set. The private constructors stop callers from creating the holder or the modules.
 */
package se.valsanix.handla.utils.debugsettings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class IcaDevSettingsViewModel_HiltModules {
  private IcaDevSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @IntoMap
    @LazyClassKey(IcaDevSettingsViewModel.class)
    public abstract ViewModel binds(IcaDevSettingsViewModel icaDevSettingsViewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(IcaDevSettingsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
