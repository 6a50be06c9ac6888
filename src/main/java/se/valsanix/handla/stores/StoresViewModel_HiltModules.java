/*
 * Registers StoresViewModel with Hilt's view-model lookup. BindsModule puts the instance into the
 * HiltViewModelMap under a lazy class key, and KeyModule puts true into that map's key set under
 * the same key, marking the class as having a binding.
 */
package se.valsanix.handla.stores;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class StoresViewModel_HiltModules {
  /**
   * The private constructors here and in both nested modules stop these holders from being
   * instantiated; Dagger reads only their annotated members.
   */
  private StoresViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @IntoMap
    @LazyClassKey(StoresViewModel.class)
    public abstract ViewModel binds(StoresViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides

    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(StoresViewModel.class)
    public static boolean provide() {
      // The value itself is never varied: the entry's presence under the StoresViewModel key is
      // what counts, and it is always true.
      return true;
    }
  }
}
