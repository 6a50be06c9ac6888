/*
 * Registers ModifyCollectionViewModel with Hilt's view model map through two Dagger modules keyed
 * by the same class. BindsModule maps the key to the instance binding, and KeyModule adds the key
 * to the key set.
 */
package se.valsanix.handla.recipes.modifycollection;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ModifyCollectionViewModel_HiltModules {
  /**
   * The private constructor keeps this class a holder for the two modules only.
   */
  private ModifyCollectionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the concrete view model as a ViewModel in the map with no wrapper object.
     */
    @Binds
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @IntoMap
    @LazyClassKey(ModifyCollectionViewModel.class)
    public abstract ViewModel binds(ModifyCollectionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The constant true only marks the class as present in the key set.
     */
    @Provides
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(ModifyCollectionViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
