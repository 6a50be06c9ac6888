/*
 * Registers ManageCollectionViewModel in Hilt's view model maps under one lazy class key.
 * BindsModule maps that key to the injected instance, typed as ViewModel. KeyModule puts the same
 * key into the key-set map with the value true.
 */
package se.valsanix.handla.recipes.managecollection;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ManageCollectionViewModel_HiltModules {
  private ManageCollectionViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @IntoMap
    @LazyClassKey(ManageCollectionViewModel.class)
    public abstract ViewModel binds(ManageCollectionViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    /**
     * The boolean carries no information beyond being present; only the key it is stored under
     * matters.
     */
    @Provides
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(ManageCollectionViewModel.class)
    public static boolean provide() { return true; }
  }
}
