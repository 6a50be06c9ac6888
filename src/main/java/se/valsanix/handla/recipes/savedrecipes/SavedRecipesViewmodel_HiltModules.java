/*
 * Registers SavedRecipesViewmodel with Hilt's view-model map. BindsModule exposes the instance as
 * a ViewModel under its class key, and KeyModule adds the same key to a key set with the value
 * true.
 */
package se.valsanix.handla.recipes.savedrecipes;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SavedRecipesViewmodel_HiltModules {
  /**
   * Private constructor: the outer class only groups the two modules.
   */
  private SavedRecipesViewmodel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @IntoMap
    @LazyClassKey(SavedRecipesViewmodel.class)
    public abstract ViewModel binds(SavedRecipesViewmodel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(SavedRecipesViewmodel.class)
    public static boolean provide() {
      // The value is fixed at true; only which keys are present in the set is used.
      return true;
    }
  }
}
