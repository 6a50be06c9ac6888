/*
 * Dagger factory that supplies the API SharedPreferences by passing the Context from its provider
 * to AppModule.INSTANCE.apiPreferences. get resolves the context again on each call, and the
 * static apiPreferences method lets other code call the module method directly with the same null
 * check.
 */
package se.valsanix.handla.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppModule_ApiPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public AppModule_ApiPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return apiPreferences(contextProvider.get());
  }

  /**
   * The javax.inject overload wraps its provider with Providers.asDaggerProvider, so both create
   * overloads reach the same constructor.
   */
  public static AppModule_ApiPreferencesFactory create(
      javax.inject.Provider<Context> contextProvider) {
    return new AppModule_ApiPreferencesFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static AppModule_ApiPreferencesFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ApiPreferencesFactory(contextProvider);
  }

  public static SharedPreferences apiPreferences(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.apiPreferences(context));
  }
}
