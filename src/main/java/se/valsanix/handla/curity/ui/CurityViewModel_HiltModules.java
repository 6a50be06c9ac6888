/*
 * Registers CurityViewModel with Hilt's view-model maps under a lazy class key. KeyModule
 * contributes the key with a true value to the key set, while BindsModule binds the injected
 * CurityViewModel as a ViewModel under that same key.
 */
package se.valsanix.handla.curity.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class CurityViewModel_HiltModules {
  // Never instantiated; the class only nests the two modules.
  private CurityViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(CurityViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @IntoMap
    @LazyClassKey(CurityViewModel.class)
    public abstract ViewModel binds(CurityViewModel $CurityViewModel);
  }
}
