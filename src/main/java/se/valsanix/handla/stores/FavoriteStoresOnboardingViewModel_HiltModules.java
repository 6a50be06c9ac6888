/*
 * Dagger modules that register FavoriteStoresOnboardingViewModel with Hilt's ViewModel map under
 * its class key.
 */
package se.valsanix.handla.stores;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FavoriteStoresOnboardingViewModel_HiltModules {
  private FavoriteStoresOnboardingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger implements this abstract binding, so the class key maps to the injected view model
     * without any method body.
     */
    @Binds
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @IntoMap
    @LazyClassKey(FavoriteStoresOnboardingViewModel.class)
    public abstract ViewModel binds(FavoriteStoresOnboardingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same class key to the key-set map. Every entry's value is true, so only the key
     * carries meaning.
     */
    @Provides
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @LazyClassKey(FavoriteStoresOnboardingViewModel.class)
    @IntoMap
    public static boolean provide() {
      return true;
    }
  }
}
