/*
 * Holds two Dagger modules that register SearchRecipeViewModel with Hilt's view model map.
 * BindsModule maps its class key to the instance. KeyModule adds that key to the key set.
 */
package se.valsanix.handla.recipes;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SearchRecipeViewModel_HiltModules {
  private SearchRecipeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the concrete search view model as a ViewModel under a lazy class key rather than a
     * loaded class.
     */
    @Binds
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @IntoMap
    @LazyClassKey(SearchRecipeViewModel.class)
    public abstract ViewModel binds(SearchRecipeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returning true only marks the key as present. The key set is what is used, not the boolean.
     */
    @Provides
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(SearchRecipeViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
