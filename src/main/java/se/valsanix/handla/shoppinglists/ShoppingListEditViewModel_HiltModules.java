/*
 * Registers ShoppingListEditViewModel with Hilt's view-model maps through two Dagger modules that
 * both use the view model's class as the key. BindsModule puts the view model into the map of
 * ViewModel bindings. KeyModule puts a true entry under the same key into the key-set map, so both
 * maps list the view model under one class key.
 */
package se.valsanix.handla.shoppinglists;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ShoppingListEditViewModel_HiltModules {
  private ShoppingListEditViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @IntoMap
    @LazyClassKey(ShoppingListEditViewModel.class)
    public abstract ViewModel binds(ShoppingListEditViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(ShoppingListEditViewModel.class)
    public static boolean provide() {
      // The value is only a marker; what counts is that the key is present.
      return true;
    }
  }
}
