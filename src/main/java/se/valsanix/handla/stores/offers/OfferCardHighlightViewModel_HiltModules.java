/*
 * Registers OfferCardHighlightViewModel with Hilt's view model maps through two nested Dagger
 * modules that share the same lazy class key. BindsModule maps that key to the view model bound as
 * a ViewModel. KeyModule adds the same key to a key-set map with a fixed boolean value.
 */
package se.valsanix.handla.stores.offers;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OfferCardHighlightViewModel_HiltModules {
  // The private constructor stops outside code from creating this class, which only groups the
  // nested modules.
  private OfferCardHighlightViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @IntoMap
    @LazyClassKey(OfferCardHighlightViewModel.class)
    public abstract ViewModel binds(OfferCardHighlightViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(OfferCardHighlightViewModel.class)
    public static boolean provide() {
      // The value is a constant marker, and every call returns true.
      return true;
    }
  }
}
