/*
 * Dagger factory that supplies a Context by passing the context from its provider through
 * AppModule.INSTANCE.applicationContext. get fetches the incoming context anew on each call. The
 * static applicationContext method runs the same module call and null check, and the two create
 * overloads differ only in which provider interface they accept.
 */
package se.valsanix.handla.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppModule_ApplicationContextFactory implements Factory<Context> {
  private final Provider<Context> applicationContextProvider;

  public AppModule_ApplicationContextFactory(Provider<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public Context get() {
    return applicationContext(applicationContextProvider.get());
  }

  public static AppModule_ApplicationContextFactory create(
      javax.inject.Provider<Context> applicationContextProvider) {
    return new AppModule_ApplicationContextFactory(Providers.asDaggerProvider(applicationContextProvider));
  }

  public static AppModule_ApplicationContextFactory create(
      Provider<Context> applicationContextProvider) {
    return new AppModule_ApplicationContextFactory(applicationContextProvider);
  }

  public static Context applicationContext(Context applicationContext) {
    // The module method's result is checked for null, and checkNotNullFromProvides throws if the
    // module returns none.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.applicationContext(applicationContext));
  }
}
