/*
 * Supplies a UserAgent made by AppModule.userAgent from the Android Context that contextProvider
 * gives. get() takes the Context on each call and routes it through the static userAgent method,
 * which calls the module and rejects a null result.
 */
package se.valsanix.mss.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.network.interceptor.UserAgent;

public final class AppModule_UserAgentFactory implements Factory<UserAgent> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_UserAgentFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserAgent get() {  
    return userAgent(module, contextProvider.get());
  }

  public static AppModule_UserAgentFactory create(AppModule module,
      javax.inject.Provider<Context> contextProvider) {  return new AppModule_UserAgentFactory(module, Providers.asDaggerProvider(contextProvider));
  }

  public static AppModule_UserAgentFactory create(AppModule module,
      Provider<Context> contextProvider) {  return new AppModule_UserAgentFactory(module, contextProvider);
  }

  /**
   * If AppModule.userAgent returns null, checkNotNullFromProvides throws a NullPointerException
   * instead of passing the null on to the caller.
   */
  public static UserAgent userAgent(AppModule instance, Context context) {  return Preconditions.checkNotNullFromProvides(instance.userAgent(context));
  }
}
