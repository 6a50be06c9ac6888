/*
 * Registers TempAuthViewModel with Hilt's view-model maps under a lazy class key. KeyModule adds
 * the class to the key set, and BindsModule maps the same key to the injected view model as a
 * ViewModel, so both entries must carry the same LazyClassKey.
 */
package se.valsanix.handla.curity.temptoken;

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
public final class TempAuthViewModel_HiltModules {
  // Never instantiated; the class only nests the two modules.
  private TempAuthViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(TempAuthViewModel.class)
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
    @LazyClassKey(TempAuthViewModel.class)
    public abstract ViewModel binds(TempAuthViewModel $TempAuthViewModel);
  }
}
