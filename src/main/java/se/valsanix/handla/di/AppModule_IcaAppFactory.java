/*
 * Supplies the IcaApp value that AppModule builds from a Context, obtaining the Context only when
 * get() runs.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides IcaApp from AppModule.icaApp. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class AppModule_IcaAppFactory implements Factory<se.valsanix.handla.IcaApp> {
  private final Provider<android.content.Context> p0Provider;

  public AppModule_IcaAppFactory(Provider<android.content.Context> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public se.valsanix.handla.IcaApp get() {
    return icaApp(p0Provider.get());
  }

  public static AppModule_IcaAppFactory create(Provider<android.content.Context> p0Provider) {
    return new AppModule_IcaAppFactory(p0Provider);
  }

  // The module result passes through checkNotNullFromProvides, which throws NullPointerException
  // on null, so get() either returns a non-null value or fails.
  public static se.valsanix.handla.IcaApp icaApp(android.content.Context p0) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.icaApp(p0));
  }
}
