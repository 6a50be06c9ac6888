/*
 * Builds PaymentLockAndUnlockMonitor objects by pulling a Context, a ConfigurationProvider, an
 * MssApiGateway and a TripManager from their providers and passing them to
 * AppModule.paymentLockAndUnlockMonitor. A caller first gets the factory from one of the two
 * create overloads and then calls get() whenever it needs a monitor. get() resolves all four
 * dependencies afresh and hands them to the static helper, which callers that already hold the
 * four objects can also use. This class caches nothing, so each get() runs the module method
 * again.
 */
package se.valsanix.mss.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.api.MssApiGateway;
import se.valsanix.mss.configuration.ConfigurationProvider;
import se.valsanix.mss.trip.TripManager;
import se.valsanix.mss.trip.payment.PaymentLockAndUnlockMonitor;

public final class AppModule_PaymentLockAndUnlockMonitorFactory implements Factory<PaymentLockAndUnlockMonitor> {
  /**
   * Module whose provider method does the real construction; every get() call on this factory uses
   * the same instance.
   */
  private final AppModule module;

  /**
   * Queried on every get(), so a later call may see a different Context if the provider returns
   * one.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ConfigurationProvider> configurationProvider;

  private final Provider<MssApiGateway> mssApiGatewayProvider;

  private final Provider<TripManager> tripManagerProvider;

  public AppModule_PaymentLockAndUnlockMonitorFactory(AppModule module,
      Provider<Context> contextProvider, Provider<ConfigurationProvider> configurationProvider,
      Provider<MssApiGateway> mssApiGatewayProvider, Provider<TripManager> tripManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
    this.mssApiGatewayProvider = mssApiGatewayProvider;
    this.tripManagerProvider = tripManagerProvider;
  }

  @Override
  public PaymentLockAndUnlockMonitor get() {
    // Java evaluates the arguments left to right, so context is fetched first and tripManager
    // last; if any provider throws, the module method is never called.
    return paymentLockAndUnlockMonitor(module, contextProvider.get(), configurationProvider.get(), mssApiGatewayProvider.get(), tripManagerProvider.get());
  }

  public static AppModule_PaymentLockAndUnlockMonitorFactory create(AppModule module,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ConfigurationProvider> configurationProvider,
      javax.inject.Provider<MssApiGateway> mssApiGatewayProvider,
      javax.inject.Provider<TripManager> tripManagerProvider) {
    // Providers.asDaggerProvider adapts each javax.inject.Provider to the dagger.internal.Provider
    // type the constructor takes, so both overloads end in the same constructor.
    return new AppModule_PaymentLockAndUnlockMonitorFactory(module, Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(configurationProvider), Providers.asDaggerProvider(mssApiGatewayProvider), Providers.asDaggerProvider(tripManagerProvider));
  }

  public static AppModule_PaymentLockAndUnlockMonitorFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<ConfigurationProvider> configurationProvider,
      Provider<MssApiGateway> mssApiGatewayProvider, Provider<TripManager> tripManagerProvider) {
    return new AppModule_PaymentLockAndUnlockMonitorFactory(module, contextProvider, configurationProvider, mssApiGatewayProvider, tripManagerProvider);
  }

  public static PaymentLockAndUnlockMonitor paymentLockAndUnlockMonitor(AppModule instance,
      Context context, ConfigurationProvider configurationProvider, MssApiGateway mssApiGateway,
      TripManager tripManager) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so neither
    // get() nor a direct caller ever receives a null monitor.
    return Preconditions.checkNotNullFromProvides(instance.paymentLockAndUnlockMonitor(context, configurationProvider, mssApiGateway, tripManager));
  }
}
