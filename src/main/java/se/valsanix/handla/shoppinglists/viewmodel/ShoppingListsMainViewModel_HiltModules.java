/*
 * Registers ShoppingListsMainViewModel with Hilt's view model maps through two Dagger modules
 * keyed by a lazy class key for that class. BindsModule puts the bound instance into the map of
 * ViewModel bindings, and KeyModule puts the value true into the key set, so both maps hold an
 * entry for the same class.
 */
package se.valsanix.handla.shoppinglists.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ShoppingListsMainViewModel_HiltModules {
  /**
   * Private constructor, because the outer class only groups the two modules and is never
   * instantiated.
   */
  private ShoppingListsMainViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @IntoMap
    @LazyClassKey(ShoppingListsMainViewModel.class)
    public abstract ViewModel binds(ShoppingListsMainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(ShoppingListsMainViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
