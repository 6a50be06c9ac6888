/*
 * Registers RecipeDetailViewModel with Hilt's ViewModel lookup. BindsModule adds it to the
 * ViewModel map under its class key, and KeyModule adds an entry under the same key to the key
 * set.
 */
package se.valsanix.handla.recipes;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RecipeDetailViewModel_HiltModules {
  private RecipeDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @IntoMap
    @LazyClassKey(RecipeDetailViewModel.class)
    public abstract ViewModel binds(RecipeDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true, because only the presence of the key matters.
     */
    @Provides
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(RecipeDetailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
