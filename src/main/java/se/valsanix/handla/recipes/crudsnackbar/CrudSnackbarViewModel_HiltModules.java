/*
 * Registers CrudSnackbarViewModel with Hilt's view model map under a lazy class key. Because it
 * needs no runtime argument, BindsModule binds the view model itself as a ViewModel in
 * HiltViewModelMap rather than binding a factory. KeyModule adds the class to the key set.
 */
package se.valsanix.handla.recipes.crudsnackbar;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CrudSnackbarViewModel_HiltModules {
  private CrudSnackbarViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @IntoMap
    @LazyClassKey(CrudSnackbarViewModel.class)
    public abstract ViewModel binds(CrudSnackbarViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(CrudSnackbarViewModel.class)
    public static boolean provide() {
      // Only the entry's presence in the key set matters; true is just a marker.
      return true;
    }
  }
}
