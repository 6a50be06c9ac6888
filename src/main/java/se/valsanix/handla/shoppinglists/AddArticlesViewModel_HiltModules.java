/*
 * Registers AddArticlesViewModel with Hilt's view model map through two Dagger modules.
 * BindsModule stores the view model under its class key, typed as ViewModel. KeyModule puts the
 * same class key into the key set with the value true. The private constructors stop these holder
 * classes from being instantiated.
 */
package se.valsanix.handla.shoppinglists;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AddArticlesViewModel_HiltModules {
  private AddArticlesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @IntoMap
    @LazyClassKey(AddArticlesViewModel.class)
    public abstract ViewModel binds(AddArticlesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The returned value is always true, so the class key the entry is stored under is what sets
     * one view model apart from another.
     */
    @Provides
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(AddArticlesViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
