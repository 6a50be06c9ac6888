/*
 * Registers DigitalIdViewModel with Hilt's view model lookup through two entries keyed lazily by
 * the class: BindsModule maps it to the instance as a ViewModel, and KeyModule maps it to true in
 * the key set.
 */
package se.valsanix.handla.accounts.ui.digitalId;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DigitalIdViewModel_HiltModules {
  private DigitalIdViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @IntoMap
    @LazyClassKey(DigitalIdViewModel.class)
    public abstract ViewModel binds(DigitalIdViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(DigitalIdViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
