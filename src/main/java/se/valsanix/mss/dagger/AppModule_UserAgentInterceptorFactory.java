/*
 * Builds a UserAgentInterceptor by passing the UserAgent from userAgentProvider to
 * AppModule.userAgentInterceptor. The interceptor's only input is a UserAgent, so any graph that
 * uses this factory must be able to provide a UserAgent before get() can succeed. get() delegates
 * to the static userAgentInterceptor method, which calls the module and checks for null.
 */
package se.valsanix.mss.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.network.interceptor.UserAgent;
import se.valsanix.mss.network.interceptor.UserAgentInterceptor;

public final class AppModule_UserAgentInterceptorFactory implements Factory<UserAgentInterceptor> {
  private final AppModule module;

  private final Provider<UserAgent> userAgentProvider;

  public AppModule_UserAgentInterceptorFactory(AppModule module,
      Provider<UserAgent> userAgentProvider) {
    this.module = module;
    this.userAgentProvider = userAgentProvider;
  }

  @Override
  public UserAgentInterceptor get() {  
    // The UserAgent is requested again on every call, and the module builds a new interceptor from
    // whatever that provider returns.
    return userAgentInterceptor(module, userAgentProvider.get());
  }

  public static AppModule_UserAgentInterceptorFactory create(AppModule module,
      javax.inject.Provider<UserAgent> userAgentProvider) {  return new AppModule_UserAgentInterceptorFactory(module, Providers.asDaggerProvider(userAgentProvider));
  }

  public static AppModule_UserAgentInterceptorFactory create(AppModule module,
      Provider<UserAgent> userAgentProvider) {  return new AppModule_UserAgentInterceptorFactory(module, userAgentProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module returns null. Otherwise
   * the interceptor is returned as it is.
   */
  public static UserAgentInterceptor userAgentInterceptor(AppModule instance, UserAgent userAgent) {  return Preconditions.checkNotNullFromProvides(instance.userAgentInterceptor(userAgent));
  }
}
