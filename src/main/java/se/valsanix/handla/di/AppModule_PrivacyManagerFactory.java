/*
 * Supplies the PrivacyManager that AppModule builds from six inputs: SharedPreferences, a Context,
 * a CustomerApi, a Tracker, an Environment and an AccountRepository. Each input has its own
 * provider, which is stored at construction and first called inside get().
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides PrivacyManager from AppModule.privacyManager. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class AppModule_PrivacyManagerFactory implements Factory<se.valsanix.handla.privacy.PrivacyManager> {
  // Providers p0 to p5 match privacyManager's parameters p0 to p5 by position and type.
  private final Provider<android.content.SharedPreferences> p0Provider;

  private final Provider<android.content.Context> p1Provider;

  private final Provider<se.valsanix.handla.accounts.api.CustomerApi> p2Provider;

  private final Provider<se.valsanix.handla.analytics.Tracker> p3Provider;

  private final Provider<se.valsanix.handla.Environment> p4Provider;

  private final Provider<se.valsanix.handla.accounts.AccountRepository> p5Provider;

  public AppModule_PrivacyManagerFactory(Provider<android.content.SharedPreferences> p0Provider, Provider<android.content.Context> p1Provider, Provider<se.valsanix.handla.accounts.api.CustomerApi> p2Provider, Provider<se.valsanix.handla.analytics.Tracker> p3Provider, Provider<se.valsanix.handla.Environment> p4Provider, Provider<se.valsanix.handla.accounts.AccountRepository> p5Provider) {
    this.p0Provider = p0Provider;
    this.p1Provider = p1Provider;
    this.p2Provider = p2Provider;
    this.p3Provider = p3Provider;
    this.p4Provider = p4Provider;
    this.p5Provider = p5Provider;
  }

  // Arguments are evaluated left to right, so the SharedPreferences is fetched first and the
  // AccountRepository last. If one provider throws, the later ones are not called and no
  // PrivacyManager is built.
  @Override
  public se.valsanix.handla.privacy.PrivacyManager get() {
    return privacyManager(p0Provider.get(), p1Provider.get(), p2Provider.get(), p3Provider.get(), p4Provider.get(), p5Provider.get());
  }

  // Equivalent to calling the constructor; no provider is read here.
  public static AppModule_PrivacyManagerFactory create(Provider<android.content.SharedPreferences> p0Provider, Provider<android.content.Context> p1Provider, Provider<se.valsanix.handla.accounts.api.CustomerApi> p2Provider, Provider<se.valsanix.handla.analytics.Tracker> p3Provider, Provider<se.valsanix.handla.Environment> p4Provider, Provider<se.valsanix.handla.accounts.AccountRepository> p5Provider) {
    return new AppModule_PrivacyManagerFactory(p0Provider, p1Provider, p2Provider, p3Provider, p4Provider, p5Provider);
  }

  // Forwards the six values in the same order to AppModule.INSTANCE; checkNotNullFromProvides
  // turns a null return into a NullPointerException.
  public static se.valsanix.handla.privacy.PrivacyManager privacyManager(android.content.SharedPreferences p0, android.content.Context p1, se.valsanix.handla.accounts.api.CustomerApi p2, se.valsanix.handla.analytics.Tracker p3, se.valsanix.handla.Environment p4, se.valsanix.handla.accounts.AccountRepository p5) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.privacyManager(p0, p1, p2, p3, p4, p5));
  }
}
