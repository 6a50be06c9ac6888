/*
 * Registers HappyReviewViewModel with Hilt's view-model maps. KeyModule adds its class key to the
 * key set with a true marker, and BindsModule maps the same key to the view model as a ViewModel.
 */
package se.valsanix.handla.happyreview;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HappyReviewViewModel_HiltModules {
  /**
   * Private so the class holding the two modules is never instantiated.
   */
  private HappyReviewViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(HappyReviewViewModel.class)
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
    @LazyClassKey(HappyReviewViewModel.class)
    public abstract ViewModel binds(HappyReviewViewModel viewModel);
  }
}
