/*
 * Builds OfferCardHighlightViewModel instances for dependency injection from a FeatureStorage
 * provider and a SharedPreferences provider. get pulls one value from each provider, in
 * constructor order, and hands both to newInstance. newInstance is the only place here that calls
 * the constructor. The two create overloads differ only in provider type, and the javax ones are
 * wrapped first.
 */
package se.valsanix.handla.stores.offers;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.appconfiguration.FeatureStorage;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class OfferCardHighlightViewModel_Factory implements Factory<OfferCardHighlightViewModel> {
  private final Provider<FeatureStorage> featureStorageProvider;

  private final Provider<SharedPreferences> appPrefsProvider;

  public OfferCardHighlightViewModel_Factory(Provider<FeatureStorage> featureStorageProvider,
      Provider<SharedPreferences> appPrefsProvider) {
    this.featureStorageProvider = featureStorageProvider;
    this.appPrefsProvider = appPrefsProvider;
  }

  @Override
  public OfferCardHighlightViewModel get() {
    // A new view model is built on every call, and whether the dependencies are shared is left to
    // the providers.
    return newInstance(featureStorageProvider.get(), appPrefsProvider.get());
  }

  public static OfferCardHighlightViewModel_Factory create(
      javax.inject.Provider<FeatureStorage> featureStorageProvider,
      javax.inject.Provider<SharedPreferences> appPrefsProvider) {
    // Each javax provider is adapted separately, and the order matches the constructor's
    // parameters.
    return new OfferCardHighlightViewModel_Factory(Providers.asDaggerProvider(featureStorageProvider), Providers.asDaggerProvider(appPrefsProvider));
  }

  public static OfferCardHighlightViewModel_Factory create(
      Provider<FeatureStorage> featureStorageProvider, Provider<SharedPreferences> appPrefsProvider) {
    return new OfferCardHighlightViewModel_Factory(featureStorageProvider, appPrefsProvider);
  }

  // This static method lets code that already holds both dependencies build the view model without
  // a factory instance.
  public static OfferCardHighlightViewModel newInstance(FeatureStorage featureStorage,
      SharedPreferences appPrefs) {
    return new OfferCardHighlightViewModel(featureStorage, appPrefs);
  }
}
