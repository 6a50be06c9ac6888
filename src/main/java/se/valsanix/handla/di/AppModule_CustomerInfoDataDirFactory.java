/*
 * Dagger factory that supplies the customer info data directory as a File by passing the
 * provider's Context to AppModule.INSTANCE.customerInfoDataDir. get reads the context from the
 * provider on every call. The static customerInfoDataDir method runs the same module call and null
 * check directly.
 */
package se.valsanix.handla.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.io.File;

public final class AppModule_CustomerInfoDataDirFactory implements Factory<File> {
  private final Provider<Context> contextProvider;

  public AppModule_CustomerInfoDataDirFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    return customerInfoDataDir(contextProvider.get());
  }

  public static AppModule_CustomerInfoDataDirFactory create(
      javax.inject.Provider<Context> contextProvider) {
    return new AppModule_CustomerInfoDataDirFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static AppModule_CustomerInfoDataDirFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_CustomerInfoDataDirFactory(contextProvider);
  }

  public static File customerInfoDataDir(Context context) {
    // A null directory from the module makes checkNotNullFromProvides throw a
    // NullPointerException, not return null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.customerInfoDataDir(context));
  }
}
