/*
 * Supplies the InfobipManager built by AppModule from a CustomerApi and SharedPreferences; get()
 * resolves both providers and forwards them to infobipManager().
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides InfobipManager from AppModule.infobipManager. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class AppModule_InfobipManagerFactory implements Factory<se.valsanix.handla.push.InfobipManager> {
  private final Provider<se.valsanix.handla.accounts.api.CustomerApi> p0Provider;

  private final Provider<android.content.SharedPreferences> p1Provider;

  // Only stores the two providers. Neither is called until get(), so building this factory does
  // not touch the dependencies.
  public AppModule_InfobipManagerFactory(Provider<se.valsanix.handla.accounts.api.CustomerApi> p0Provider, Provider<android.content.SharedPreferences> p1Provider) {
    this.p0Provider = p0Provider;
    this.p1Provider = p1Provider;
  }

  @Override
  public se.valsanix.handla.push.InfobipManager get() {
    return infobipManager(p0Provider.get(), p1Provider.get());
  }

  public static AppModule_InfobipManagerFactory create(Provider<se.valsanix.handla.accounts.api.CustomerApi> p0Provider, Provider<android.content.SharedPreferences> p1Provider) {
    return new AppModule_InfobipManagerFactory(p0Provider, p1Provider);
  }

  // Forwards the CustomerApi and the SharedPreferences, in that order, to AppModule.INSTANCE; a
  // null return throws NullPointerException.
  public static se.valsanix.handla.push.InfobipManager infobipManager(se.valsanix.handla.accounts.api.CustomerApi p0, android.content.SharedPreferences p1) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.infobipManager(p0, p1));
  }
}
