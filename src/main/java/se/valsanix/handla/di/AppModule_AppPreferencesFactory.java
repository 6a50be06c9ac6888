/*
 * Dagger factory that supplies the app SharedPreferences by handing the Context from its provider
 * to AppModule.INSTANCE.appPreferences. get asks the provider for the context on every call, and
 * the static appPreferences method performs the same module call so it can be used without a
 * factory instance.
 */
package se.valsanix.handla.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppModule_AppPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public AppModule_AppPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return appPreferences(contextProvider.get());
  }

  public static AppModule_AppPreferencesFactory create(
      javax.inject.Provider<Context> contextProvider) {
    return new AppModule_AppPreferencesFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static AppModule_AppPreferencesFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_AppPreferencesFactory(contextProvider);
  }

  public static SharedPreferences appPreferences(Context context) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a null value never reaches the caller.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.appPreferences(context));
  }
}
