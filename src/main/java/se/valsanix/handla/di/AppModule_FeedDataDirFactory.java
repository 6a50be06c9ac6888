/*
 * Supplies a File from AppModule.feedDataDir, computed from the Context that the provider returns
 * when get() is called.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides File from AppModule.feedDataDir. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class AppModule_FeedDataDirFactory implements Factory<java.io.File> {
  private final Provider<android.content.Context> p0Provider;

  public AppModule_FeedDataDirFactory(Provider<android.content.Context> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public java.io.File get() {
    return feedDataDir(p0Provider.get());
  }

  public static AppModule_FeedDataDirFactory create(Provider<android.content.Context> p0Provider) {
    return new AppModule_FeedDataDirFactory(p0Provider);
  }

  // Takes the Context directly, so the value can be produced without a provider. A null File from
  // the module ends in a NullPointerException.
  public static java.io.File feedDataDir(android.content.Context p0) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.feedDataDir(p0));
  }
}
