/*
 * Fills SplashFragment's privacyManager field. injectMembers fetches a PrivacyManager from the
 * stored provider and hands it to injectPrivacyManager, which assigns the field directly. The two
 * create overloads differ only in whether a javax.inject provider is wrapped first.
 */
package se.valsanix.handla.splashscreen;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.privacy.PrivacyManager;

public final class SplashFragment_MembersInjector implements MembersInjector<SplashFragment> {
  private final Provider<PrivacyManager> privacyManagerProvider;

  public SplashFragment_MembersInjector(Provider<PrivacyManager> privacyManagerProvider) {
    this.privacyManagerProvider = privacyManagerProvider;
  }

  public static MembersInjector<SplashFragment> create(
      Provider<PrivacyManager> privacyManagerProvider) {
    return new SplashFragment_MembersInjector(privacyManagerProvider);
  }

  public static MembersInjector<SplashFragment> create(
      javax.inject.Provider<PrivacyManager> privacyManagerProvider) {
    return new SplashFragment_MembersInjector(Providers.asDaggerProvider(privacyManagerProvider));
  }

  @Override
  public void injectMembers(SplashFragment instance) {
    // get() is called again on every injection, so the fragment receives whatever instance the
    // provider's scope yields at that moment.
    injectPrivacyManager(instance, privacyManagerProvider.get());
  }

  /**
   * Writes the field from outside the fragment class, so privacyManager must not be private in
   * SplashFragment or this assignment would not compile.
   */
  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.splashscreen.SplashFragment.privacyManager")
  public static void injectPrivacyManager(SplashFragment instance, PrivacyManager privacyManager) {
    instance.privacyManager = privacyManager;
  }
}
