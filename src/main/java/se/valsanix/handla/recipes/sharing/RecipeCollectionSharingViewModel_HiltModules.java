/*
 * Registers RecipeCollectionSharingViewModel with Hilt's view-model maps through two Dagger
 * modules. KeyModule adds the class key to the HiltViewModelMap key set. BindsModule maps the same
 * key to the view model itself, typed as ViewModel.
 */
package se.valsanix.handla.recipes.sharing;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RecipeCollectionSharingViewModel_HiltModules {
  private RecipeCollectionSharingViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides

    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(RecipeCollectionSharingViewModel.class)
    public static boolean provide() {
      // The value carries no data; the entry's class key is what records the view model in the key
      // set.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @IntoMap
    @LazyClassKey(RecipeCollectionSharingViewModel.class)
    public abstract ViewModel binds(RecipeCollectionSharingViewModel vm);
  }
}
