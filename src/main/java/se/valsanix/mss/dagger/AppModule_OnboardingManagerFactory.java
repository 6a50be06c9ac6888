/*
 * Supplies OnboardingManager by resolving an Android Context and an MssApiGateway, then passing
 * both to AppModule. The gateway is the same type that AppModule_MssApiGatewayFactory supplies.
 */
package se.valsanix.mss.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.api.MssApiGateway;
import se.valsanix.mss.onboarding.OnboardingManager;

public final class AppModule_OnboardingManagerFactory implements Factory<OnboardingManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  /**
   * Provider for the gateway handed to the module; its get() runs each time this factory's get()
   * does.
   */
  private final Provider<MssApiGateway> apiGatewayProvider;

  public AppModule_OnboardingManagerFactory(AppModule module,
      Provider<Context> contextProvider, Provider<MssApiGateway> apiGatewayProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiGatewayProvider = apiGatewayProvider;
  }

  @Override
  public OnboardingManager get() {
    // The Context is resolved before the gateway, following Java's left-to-right argument
    // evaluation.
    return onboardingManager(module, contextProvider.get(), apiGatewayProvider.get());
  }

  public static AppModule_OnboardingManagerFactory create(AppModule module,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<MssApiGateway> apiGatewayProvider) {
    // Each javax.inject provider is wrapped into Dagger's Provider type.
    return new AppModule_OnboardingManagerFactory(module, Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(apiGatewayProvider));
  }

  public static AppModule_OnboardingManagerFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<MssApiGateway> apiGatewayProvider) {
    return new AppModule_OnboardingManagerFactory(module, contextProvider, apiGatewayProvider);
  }

  public static OnboardingManager onboardingManager(AppModule instance, Context context,
      MssApiGateway apiGateway) {
    // A null manager from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.onboardingManager(context, apiGateway));
  }
}
