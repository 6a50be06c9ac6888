/*
 * Supplies a java.io.File to Dagger by passing a Context to
 * AppModule.INSTANCE.systemMessagesDataDir. It holds a single provider and keeps no result.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides File from AppModule.systemMessagesDataDir. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class AppModule_SystemMessagesDataDirFactory implements Factory<java.io.File> {
  // Resolved on every get(). Neither the Context nor the File is cached.
  private final Provider<android.content.Context> p0Provider;

  public AppModule_SystemMessagesDataDirFactory(Provider<android.content.Context> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public java.io.File get() {
    // Delegates to the static method, which holds the null check.
    return systemMessagesDataDir(p0Provider.get());
  }

  public static AppModule_SystemMessagesDataDirFactory create(Provider<android.content.Context> p0Provider) {
    return new AppModule_SystemMessagesDataDirFactory(p0Provider);
  }

  public static java.io.File systemMessagesDataDir(android.content.Context p0) {
    // checkNotNullFromProvides throws if systemMessagesDataDir returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.systemMessagesDataDir(p0));
  }
}
