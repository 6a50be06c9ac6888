/*
 * Builds the List<Analytics> by passing a list of SplunkAnalytics and one IcaEventAnalytics to
 * AppModule.analytics. Each of the two values is fetched from its own provider. get() fetches both
 * again on every call and passes them through the static analytics helper, which refuses a null
 * list.
 */
package se.valsanix.mss.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.util.List;

import se.valsanix.mss.analytics.Analytics;
import se.valsanix.mss.analytics.ica.IcaEventAnalytics;
import se.valsanix.mss.analytics.splunk.SplunkAnalytics;

public final class AppModule_AnalyticsFactory implements Factory<List<Analytics>> {
  private final AppModule module;

  private final Provider<List<SplunkAnalytics>> splunkAnalyticsProvider;

  private final Provider<IcaEventAnalytics> icaEventAnalyticsProvider;

  public AppModule_AnalyticsFactory(AppModule module,
      Provider<List<SplunkAnalytics>> splunkAnalyticsProvider,
      Provider<IcaEventAnalytics> icaEventAnalyticsProvider) {
    this.module = module;
    this.splunkAnalyticsProvider = splunkAnalyticsProvider;
    this.icaEventAnalyticsProvider = icaEventAnalyticsProvider;
  }

  /**
   * The list provider is asked first and the single-event provider second, because Java evaluates
   * arguments from left to right.
   */
  @Override
  public List<Analytics> get() {
    return analytics(module, splunkAnalyticsProvider.get(), icaEventAnalyticsProvider.get());
  }

  /**
   * Converts the javax.inject providers to dagger providers, so both create overloads end in the
   * same constructor.
   */
  public static AppModule_AnalyticsFactory create(AppModule module,
      javax.inject.Provider<List<SplunkAnalytics>> splunkAnalyticsProvider,
      javax.inject.Provider<IcaEventAnalytics> icaEventAnalyticsProvider) {
    return new AppModule_AnalyticsFactory(module, Providers.asDaggerProvider(splunkAnalyticsProvider), Providers.asDaggerProvider(icaEventAnalyticsProvider));
  }

  public static AppModule_AnalyticsFactory create(AppModule module,
      Provider<List<SplunkAnalytics>> splunkAnalyticsProvider,
      Provider<IcaEventAnalytics> icaEventAnalyticsProvider) {
    return new AppModule_AnalyticsFactory(module, splunkAnalyticsProvider, icaEventAnalyticsProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException only when the list itself is null; an
   * empty list, or one that holds null elements, passes through unchanged.
   */
  public static List<Analytics> analytics(AppModule instance, List<SplunkAnalytics> splunkAnalytics,
      IcaEventAnalytics icaEventAnalytics) {
    return Preconditions.checkNotNullFromProvides(instance.analytics(splunkAnalytics, icaEventAnalytics));
  }
}
