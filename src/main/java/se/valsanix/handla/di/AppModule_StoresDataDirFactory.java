/*
 * Supplies a java.io.File to Dagger by passing a Context to AppModule.INSTANCE.storesDataDir. Only
 * the Context provider is stored.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides File from AppModule.storesDataDir. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class AppModule_StoresDataDirFactory implements Factory<java.io.File> {
  // Resolved on each call, never cached here.
  private final Provider<android.content.Context> p0Provider;

  public AppModule_StoresDataDirFactory(Provider<android.content.Context> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public java.io.File get() {
    // Routes through the static method so that the null check applies.
    return storesDataDir(p0Provider.get());
  }

  public static AppModule_StoresDataDirFactory create(Provider<android.content.Context> p0Provider) {
    return new AppModule_StoresDataDirFactory(p0Provider);
  }

  public static java.io.File storesDataDir(android.content.Context p0) {
    // checkNotNullFromProvides throws if storesDataDir returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.storesDataDir(p0));
  }
}
