/*
 * Registers RecipeCollectionsViewModel with Hilt's view-model map. BindsModule exposes the
 * instance as a ViewModel under its class key. KeyModule puts the same key into a key set with the
 * value true.
 */
package se.valsanix.handla.recipes.recipecollections;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RecipeCollectionsViewModel_HiltModules {
  /**
   * Private constructor: the outer class only groups the two modules and is never instantiated.
   */
  private RecipeCollectionsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @IntoMap
    @LazyClassKey(RecipeCollectionsViewModel.class)
    public abstract ViewModel binds(RecipeCollectionsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(RecipeCollectionsViewModel.class)
    public static boolean provide() {
      // The value is fixed at true; the key set only uses which class keys are present.
      return true;
    }
  }
}
