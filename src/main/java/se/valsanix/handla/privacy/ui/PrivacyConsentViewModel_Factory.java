/*
 * Builds PrivacyConsentViewModel instances for Dagger in two steps. The view model is created with
 * its no-argument constructor, and its PrivacyManager field is then set through
 * PrivacyConsentViewModel_MembersInjector, so construction and field injection happen in that
 * order inside get().
 */
package se.valsanix.handla.privacy.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.privacy.PrivacyManager;

public final class PrivacyConsentViewModel_Factory implements Factory<PrivacyConsentViewModel> {
  private final Provider<PrivacyManager> privacyManagerProvider;

  public PrivacyConsentViewModel_Factory(Provider<PrivacyManager> privacyManagerProvider) {
    this.privacyManagerProvider = privacyManagerProvider;
  }

  @Override
  public PrivacyConsentViewModel get() {
    PrivacyConsentViewModel instance = newInstance();
    // Field injection must come after construction. A PrivacyManager is requested from the
    // provider on every call, whatever scope that provider applies.
    PrivacyConsentViewModel_MembersInjector.injectPrivacyManager(instance, privacyManagerProvider.get());
    return instance;
  }

  /**
   * Wraps a javax.inject provider in Dagger's provider type before delegating to the constructor.
   */
  public static PrivacyConsentViewModel_Factory create(
      javax.inject.Provider<PrivacyManager> privacyManagerProvider) {
    return new PrivacyConsentViewModel_Factory(Providers.asDaggerProvider(privacyManagerProvider));
  }

  public static PrivacyConsentViewModel_Factory create(
      Provider<PrivacyManager> privacyManagerProvider) {
    return new PrivacyConsentViewModel_Factory(privacyManagerProvider);
  }

  public static PrivacyConsentViewModel newInstance() {
    return new PrivacyConsentViewModel();
  }
}
