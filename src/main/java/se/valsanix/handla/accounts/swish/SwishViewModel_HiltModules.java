/*
 * Registers SwishViewModel with Hilt via two Dagger modules keyed by the view-model class.
 * BindsModule maps the view model into the view-model map as a ViewModel, and KeyModule adds the
 * class to the key set with the constant value true. All three classes here have private
 * constructors, so none can be instantiated directly.
 */
package se.valsanix.handla.accounts.swish;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SwishViewModel_HiltModules {
  private SwishViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @IntoMap
    @LazyClassKey(
        SwishViewModel.class
    )
    public abstract ViewModel binds(SwishViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(
        SwishViewModel.class
    )
    public static boolean provide() {
      return true;
    }
  }
}
