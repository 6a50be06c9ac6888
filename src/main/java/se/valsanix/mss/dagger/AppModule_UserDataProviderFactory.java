/*
 * Produces a UserDataProvider from the Android Context that contextProvider supplies, using
 * AppModule.userDataProvider. get() fetches the Context on each call and delegates to the static
 * userDataProvider method, which makes the module call and the non-null check.
 */
package se.valsanix.mss.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.user.UserDataProvider;

public final class AppModule_UserDataProviderFactory implements Factory<UserDataProvider> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_UserDataProviderFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserDataProvider get() {  
    // No instance is kept here, so two get() calls reach the module twice, and whether they yield
    // the same object is up to the module.
    return userDataProvider(module, contextProvider.get());
  }

  public static AppModule_UserDataProviderFactory create(AppModule module,
      javax.inject.Provider<Context> contextProvider) {  return new AppModule_UserDataProviderFactory(module, Providers.asDaggerProvider(contextProvider));
  }

  public static AppModule_UserDataProviderFactory create(AppModule module,
      Provider<Context> contextProvider) {  return new AppModule_UserDataProviderFactory(module, contextProvider);
  }

  /**
   * A null result from the module is turned into a NullPointerException instead of being returned
   * to the injection site.
   */
  public static UserDataProvider userDataProvider(AppModule instance, Context context) {  return Preconditions.checkNotNullFromProvides(instance.userDataProvider(context));
  }
}
