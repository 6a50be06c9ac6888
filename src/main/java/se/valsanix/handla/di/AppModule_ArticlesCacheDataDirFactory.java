/*
 * Dagger factory that supplies the articles cache data directory as a File by passing the
 * provider's Context to AppModule.INSTANCE.articlesCacheDataDir. get resolves the context again on
 * each call, so the module method runs again on each call too. The static method exposes the same
 * lookup without a factory instance.
 */
package se.valsanix.handla.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.io.File;

public final class AppModule_ArticlesCacheDataDirFactory implements Factory<File> {
  private final Provider<Context> contextProvider;

  public AppModule_ArticlesCacheDataDirFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    return articlesCacheDataDir(contextProvider.get());
  }

  public static AppModule_ArticlesCacheDataDirFactory create(
      javax.inject.Provider<Context> contextProvider) {
    return new AppModule_ArticlesCacheDataDirFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static AppModule_ArticlesCacheDataDirFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ArticlesCacheDataDirFactory(contextProvider);
  }

  public static File articlesCacheDataDir(Context context) {
    // A null File from the module makes checkNotNullFromProvides throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.articlesCacheDataDir(context));
  }
}
