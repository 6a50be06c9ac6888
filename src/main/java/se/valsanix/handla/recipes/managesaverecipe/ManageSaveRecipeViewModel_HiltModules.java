/*
 * Registers ManageSaveRecipeViewModel with Hilt under a lazy class key. BindsModule puts
 * ManageSaveRecipeViewModel.Factory into the assisted view model map instead of the plain one,
 * since the view model needs a recipe at creation time. KeyModule adds the class key to the
 * key-set map with the value true.
 */
package se.valsanix.handla.recipes.managesaverecipe;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ManageSaveRecipeViewModel_HiltModules {
  private ManageSaveRecipeViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * Typed as Object because the map stores factories, not ViewModel instances.
     */
    @Binds
    @dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap
    @IntoMap
    @LazyClassKey(ManageSaveRecipeViewModel.class)
    public abstract Object bind(ManageSaveRecipeViewModel.Factory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(ManageSaveRecipeViewModel.class)
    public static boolean provide() { return true; }
  }
}
