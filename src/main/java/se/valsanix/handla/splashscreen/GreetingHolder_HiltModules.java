/*
 * Dagger modules that register GreetingHolder with Hilt's ViewModel map under its class key.
 */
package se.valsanix.handla.splashscreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GreetingHolder_HiltModules {
  private GreetingHolder_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The abstract method needs no body because Dagger implements the binding, mapping the
     * GreetingHolder class key to the injected instance as a ViewModel.
     */
    @Binds
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @IntoMap
    @LazyClassKey(GreetingHolder.class)
    public abstract ViewModel binds(GreetingHolder vm);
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
    @LazyClassKey(GreetingHolder.class)
    @IntoMap
    public static boolean provide() {
      return true;
    }
  }
}
