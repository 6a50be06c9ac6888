/*
 * Registers MyStoresViewModel with Hilt's view-model lookup through two Dagger modules, both
 * keying their map entries by the view-model class.
 */
package se.valsanix.handla.stores.mystores;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MyStoresViewModel_HiltModules {
  private MyStoresViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the view model as a plain ViewModel in the class-keyed HiltViewModelMap.
     */
    @Binds

    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @IntoMap
    @LazyClassKey(MyStoresViewModel.class)
    public abstract ViewModel binds(MyStoresViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the class to the key-set map, always with the value true.
     */
    @Provides
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(MyStoresViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
