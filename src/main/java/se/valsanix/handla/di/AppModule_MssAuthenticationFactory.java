/*
 * Supplies MssAuthentication from AppModule, built from the Curity value that its one provider
 * yields when get() runs.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides MssAuthentication from AppModule.mssAuthentication. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class AppModule_MssAuthenticationFactory implements Factory<se.valsanix.mss.network.MssAuthentication> {
  // The only dependency; it is read only inside get(), never at construction.
  private final Provider<se.valsanix.handla.curity.Curity> p0Provider;

  public AppModule_MssAuthenticationFactory(Provider<se.valsanix.handla.curity.Curity> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public se.valsanix.mss.network.MssAuthentication get() {
    return mssAuthentication(p0Provider.get());
  }

  public static AppModule_MssAuthenticationFactory create(Provider<se.valsanix.handla.curity.Curity> p0Provider) {
    return new AppModule_MssAuthenticationFactory(p0Provider);
  }

  // Forwards to AppModule.INSTANCE.mssAuthentication and turns a null result into a
  // NullPointerException rather than returning it.
  public static se.valsanix.mss.network.MssAuthentication mssAuthentication(se.valsanix.handla.curity.Curity p0) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.mssAuthentication(p0));
  }
}
