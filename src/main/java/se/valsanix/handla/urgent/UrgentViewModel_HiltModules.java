/*
 * Registers UrgentViewModel for Hilt's view model lookup. BindsModule adds it as a ViewModel under
 * its class key, and KeyModule adds the same key to a key set with the constant value true.
 */
package se.valsanix.handla.urgent;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UrgentViewModel_HiltModules {
  /**
   * The private constructor means the class only groups the two nested modules.
   */
  private UrgentViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @IntoMap
    @LazyClassKey(UrgentViewModel.class)
    public abstract ViewModel binds(UrgentViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(UrgentViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
