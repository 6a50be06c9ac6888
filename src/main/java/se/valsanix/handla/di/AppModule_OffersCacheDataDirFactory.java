/*
 * Supplies a File from AppModule.offersCacheDataDir given a Context; the Context is taken from the
 * provider at each get().
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides File from AppModule.offersCacheDataDir. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class AppModule_OffersCacheDataDirFactory implements Factory<java.io.File> {
  // Source of the Context; read only inside get().
  private final Provider<android.content.Context> p0Provider;

  public AppModule_OffersCacheDataDirFactory(Provider<android.content.Context> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public java.io.File get() {
    return offersCacheDataDir(p0Provider.get());
  }

  public static AppModule_OffersCacheDataDirFactory create(Provider<android.content.Context> p0Provider) {
    return new AppModule_OffersCacheDataDirFactory(p0Provider);
  }

  // Static path used by get(). The module's File is returned only if non-null; otherwise
  // checkNotNullFromProvides throws NullPointerException.
  public static java.io.File offersCacheDataDir(android.content.Context p0) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.offersCacheDataDir(p0));
  }
}
