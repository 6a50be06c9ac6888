/*
 * Dagger factory that supplies the favourites list data directory as a File by passing the
 * provider's Context to AppModule.INSTANCE.favouritesListDataDir. get resolves the context again
 * on each call. The static favouritesListDataDir method gives the same module call and null check
 * without a factory instance.
 */
package se.valsanix.handla.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.io.File;

public final class AppModule_FavouritesListDataDirFactory implements Factory<File> {
  private final Provider<Context> contextProvider;

  public AppModule_FavouritesListDataDirFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    return favouritesListDataDir(contextProvider.get());
  }

  public static AppModule_FavouritesListDataDirFactory create(
      javax.inject.Provider<Context> contextProvider) {
    return new AppModule_FavouritesListDataDirFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static AppModule_FavouritesListDataDirFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_FavouritesListDataDirFactory(contextProvider);
  }

  public static File favouritesListDataDir(Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.favouritesListDataDir(context));
  }
}
