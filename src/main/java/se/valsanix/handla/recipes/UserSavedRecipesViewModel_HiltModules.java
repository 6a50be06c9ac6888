/*
 * Registers UserSavedRecipesViewModel with Hilt's view model lookup. BindsModule puts the instance
 * into the HiltViewModelMap, keyed by its class. KeyModule adds the same class key to the key set,
 * which marks it as a Hilt-injected view model.
 */
package se.valsanix.handla.recipes;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UserSavedRecipesViewModel_HiltModules {
  private UserSavedRecipesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @IntoMap
    @LazyClassKey(UserSavedRecipesViewModel.class)
    public abstract ViewModel binds(UserSavedRecipesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(UserSavedRecipesViewModel.class)
    @SuppressWarnings("KotlinInternal")
    public static boolean provide() {
      // The value is only a marker; what matters is that the key is present in the set.
      return true;
    }
  }
}
