/*
 * Sets the privacyManager field on a PrivacyConsentViewModel that already exists. injectMembers
 * pulls a value from the stored provider and passes it to the static injectPrivacyManager.
 * PrivacyConsentViewModel_Factory also calls that static method directly, without an injector
 * instance.
 */
package se.valsanix.handla.privacy.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.privacy.PrivacyManager;

public final class PrivacyConsentViewModel_MembersInjector implements MembersInjector<PrivacyConsentViewModel> {
  private final Provider<PrivacyManager> privacyManagerProvider;

  public PrivacyConsentViewModel_MembersInjector(Provider<PrivacyManager> privacyManagerProvider) {
    this.privacyManagerProvider = privacyManagerProvider;
  }

  public static MembersInjector<PrivacyConsentViewModel> create(
      Provider<PrivacyManager> privacyManagerProvider) {
    return new PrivacyConsentViewModel_MembersInjector(privacyManagerProvider);
  }

  public static MembersInjector<PrivacyConsentViewModel> create(
      javax.inject.Provider<PrivacyManager> privacyManagerProvider) {
    // Wraps the javax.inject provider in Dagger's provider type, so both create overloads yield
    // the same kind of injector.
    return new PrivacyConsentViewModel_MembersInjector(Providers.asDaggerProvider(privacyManagerProvider));
  }

  @Override
  public void injectMembers(PrivacyConsentViewModel instance) {
    // The provider is consulted on each injection, so repeated calls may hand over different
    // instances, depending on the binding's scope.
    injectPrivacyManager(instance, privacyManagerProvider.get());
  }

  /**
   * Writes the field directly, so the field must be visible from this package. A null argument is
   * stored as it is.
   */
  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.privacy.ui.PrivacyConsentViewModel.privacyManager")
  public static void injectPrivacyManager(PrivacyConsentViewModel instance,
      PrivacyManager privacyManager) {
    instance.privacyManager = privacyManager;
  }
}
