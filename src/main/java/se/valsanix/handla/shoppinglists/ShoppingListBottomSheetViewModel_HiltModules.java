/*
 * Registers ShoppingListBottomSheetViewModel with Hilt's view model map. BindsModule binds the
 * view model under its class key as a ViewModel. KeyModule adds the same class key to the key set
 * with the value true. The private constructors stop the holder classes from being instantiated.
 */
package se.valsanix.handla.shoppinglists;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ShoppingListBottomSheetViewModel_HiltModules {
  private ShoppingListBottomSheetViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @IntoMap
    @LazyClassKey(ShoppingListBottomSheetViewModel.class)
    public abstract ViewModel binds(ShoppingListBottomSheetViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true, so the class key alone sets this entry apart from other view
     * models' entries.
     */
    @Provides
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(ShoppingListBottomSheetViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
