/*
 * Registers ShoppingListsViewModel in the Hilt view model lookup through two map entries keyed by
 * its class name. BindsModule exposes the injected instance as a ViewModel, and KeyModule marks
 * the class as present in the key set.
 */
package se.valsanix.handla.shoppinglists.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ShoppingListsViewModel_HiltModules {
  private ShoppingListsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @IntoMap
    @LazyClassKey(ShoppingListsViewModel.class)
    public abstract ViewModel binds(ShoppingListsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(ShoppingListsViewModel.class)
    public static boolean provide() {
      // The value is only a presence marker.
      return true;
    }
  }
}
