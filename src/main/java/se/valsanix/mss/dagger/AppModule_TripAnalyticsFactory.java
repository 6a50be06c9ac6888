/*
 * Creates a TripAnalytics from an Android Context, a TripManager and an MssApiNotificationFlow
 * through AppModule.tripAnalytics. The constructor only stores the three providers and does not
 * read them until get() runs, so building the factory builds none of its dependencies. get() then
 * passes the values to the static tripAnalytics method, which calls the module and rejects a null
 * result.
 */
package se.valsanix.mss.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.analytics.trip.TripAnalytics;
import se.valsanix.mss.api.MssApiNotificationFlow;
import se.valsanix.mss.trip.TripManager;

public final class AppModule_TripAnalyticsFactory implements Factory<TripAnalytics> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<TripManager> tripManagerProvider;

  private final Provider<MssApiNotificationFlow> mssApiNotificationFlowProvider;

  public AppModule_TripAnalyticsFactory(AppModule module, Provider<Context> contextProvider,
      Provider<TripManager> tripManagerProvider,
      Provider<MssApiNotificationFlow> mssApiNotificationFlowProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.tripManagerProvider = tripManagerProvider;
    this.mssApiNotificationFlowProvider = mssApiNotificationFlowProvider;
  }

  @Override
  public TripAnalytics get() {  
    // Each call gets a fresh set of inputs from the providers and asks the module again. Whether
    // the TripManager is shared depends on how its provider was bound.
    return tripAnalytics(module, contextProvider.get(), tripManagerProvider.get(), mssApiNotificationFlowProvider.get());
  }

  public static AppModule_TripAnalyticsFactory create(AppModule module,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<TripManager> tripManagerProvider,
      javax.inject.Provider<MssApiNotificationFlow> mssApiNotificationFlowProvider) {  return new AppModule_TripAnalyticsFactory(module, Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(tripManagerProvider), Providers.asDaggerProvider(mssApiNotificationFlowProvider));
  }

  public static AppModule_TripAnalyticsFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<TripManager> tripManagerProvider,
      Provider<MssApiNotificationFlow> mssApiNotificationFlowProvider) {  return new AppModule_TripAnalyticsFactory(module, contextProvider, tripManagerProvider, mssApiNotificationFlowProvider);
  }

  /**
   * Callers that already have the three objects can use this directly. A null from the module
   * becomes a NullPointerException.
   */
  public static TripAnalytics tripAnalytics(AppModule instance, Context context,
      TripManager tripManager, MssApiNotificationFlow mssApiNotificationFlow) {  return Preconditions.checkNotNullFromProvides(instance.tripAnalytics(context, tripManager, mssApiNotificationFlow));
  }
}
