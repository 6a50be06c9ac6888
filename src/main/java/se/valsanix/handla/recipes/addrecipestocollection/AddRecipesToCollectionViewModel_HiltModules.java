/*
 * Declares two modules that register AddRecipesToCollectionViewModel with Hilt's view model lookup
 * under a lazily resolved class key. BindsModule puts the assisted Factory, not the view model
 * itself, into the assisted map, since creation needs a variant. KeyModule marks the class as
 * present in the key set.
 */
package se.valsanix.handla.recipes.addrecipestocollection;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AddRecipesToCollectionViewModel_HiltModules {
  private AddRecipesToCollectionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap
    @IntoMap
    @LazyClassKey(AddRecipesToCollectionViewModel.class)
    public abstract Object bind(AddRecipesToCollectionViewModel.Factory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(AddRecipesToCollectionViewModel.class)
    public static boolean provide() {
      // The boolean is only a presence marker; the class key carries the meaning.
      return true;
    }
  }
}
