/*
 * Produces the List of EventAnalytics by passing one IcaEventAnalytics, fetched from its provider
 * when get runs, into AppModule.eventAnalytics. The list itself comes from the module; this class
 * only forwards the argument and refuses a null list.
 */
package se.valsanix.mss.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.util.List;

import se.valsanix.mss.analytics.EventAnalytics;
import se.valsanix.mss.analytics.ica.IcaEventAnalytics;

public final class AppModule_EventAnalyticsFactory implements Factory<List<EventAnalytics>> {
  private final AppModule module;

  private final Provider<IcaEventAnalytics> icaEventAnalyticsProvider;

  public AppModule_EventAnalyticsFactory(AppModule module,
      Provider<IcaEventAnalytics> icaEventAnalyticsProvider) {
    this.module = module;
    this.icaEventAnalyticsProvider = icaEventAnalyticsProvider;
  }

  @Override
  public List<EventAnalytics> get() {
    // The IcaEventAnalytics provider is asked first, so any failure while building it surfaces
    // before the module method runs.
    return eventAnalytics(module, icaEventAnalyticsProvider.get());
  }

  public static AppModule_EventAnalyticsFactory create(AppModule module,
      javax.inject.Provider<IcaEventAnalytics> icaEventAnalyticsProvider) {
    return new AppModule_EventAnalyticsFactory(module, Providers.asDaggerProvider(icaEventAnalyticsProvider));
  }

  public static AppModule_EventAnalyticsFactory create(AppModule module,
      Provider<IcaEventAnalytics> icaEventAnalyticsProvider) {
    return new AppModule_EventAnalyticsFactory(module, icaEventAnalyticsProvider);
  }

  public static List<EventAnalytics> eventAnalytics(AppModule module,
      IcaEventAnalytics icaEventAnalytics) {
    // An empty list passes the null check; only a null list makes checkNotNullFromProvides throw.
    return Preconditions.checkNotNullFromProvides(module.eventAnalytics(icaEventAnalytics));
  }
}
