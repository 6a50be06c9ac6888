/*
 * Builds the list of SplunkAnalytics objects that AppModule.splunkAnalytics returns from six
 * inputs: a Context, a ConfigurationProvider, an MssDynamicUrlProvider, a NetworkMonitor, an
 * MssForeground and a UserAgent. The module method alone decides how many entries the list holds.
 * get() resolves all six providers on every call and passes the results to the static helper. That
 * helper checks only the returned list: an empty list passes, and null elements are not inspected.
 * No list is cached, so each get() runs the module method again.
 */
package se.valsanix.mss.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.util.List;

import se.valsanix.mss.MssDynamicUrlProvider;
import se.valsanix.mss.analytics.splunk.SplunkAnalytics;
import se.valsanix.mss.configuration.ConfigurationProvider;
import se.valsanix.mss.foreground.MssForeground;
import se.valsanix.mss.network.NetworkMonitor;
import se.valsanix.mss.network.interceptor.UserAgent;

/**
 * The provided type is a List rather than a single SplunkAnalytics, so callers receive however
 * many instances the module puts into it, possibly zero.
 */
public final class AppModule_SplunkAnalyticsFactory implements Factory<List<SplunkAnalytics>> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ConfigurationProvider> configurationProvider;

  private final Provider<MssDynamicUrlProvider> mssDynamicUrlProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<MssForeground> mssForegroundProvider;

  /**
   * The last of six dependency providers; the constructor takes them in the same order get()
   * resolves them.
   */
  private final Provider<UserAgent> userAgentProvider;

  public AppModule_SplunkAnalyticsFactory(AppModule module, Provider<Context> contextProvider,
      Provider<ConfigurationProvider> configurationProvider,
      Provider<MssDynamicUrlProvider> mssDynamicUrlProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<MssForeground> mssForegroundProvider, Provider<UserAgent> userAgentProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
    this.mssDynamicUrlProvider = mssDynamicUrlProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.mssForegroundProvider = mssForegroundProvider;
    this.userAgentProvider = userAgentProvider;
  }

  @Override
  public List<SplunkAnalytics> get() {
    // The six arguments are evaluated left to right, from context to userAgent; if any provider
    // throws, the later providers are not queried and the module method does not run.
    return splunkAnalytics(module, contextProvider.get(), configurationProvider.get(), mssDynamicUrlProvider.get(), networkMonitorProvider.get(), mssForegroundProvider.get(), userAgentProvider.get());
  }

  public static AppModule_SplunkAnalyticsFactory create(AppModule module,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ConfigurationProvider> configurationProvider,
      javax.inject.Provider<MssDynamicUrlProvider> mssDynamicUrlProvider,
      javax.inject.Provider<NetworkMonitor> networkMonitorProvider,
      javax.inject.Provider<MssForeground> mssForegroundProvider,
      javax.inject.Provider<UserAgent> userAgentProvider) {
    // Each of the six javax.inject providers is wrapped with Providers.asDaggerProvider so this
    // overload can reuse the dagger.internal.Provider constructor.
    return new AppModule_SplunkAnalyticsFactory(module, Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(configurationProvider), Providers.asDaggerProvider(mssDynamicUrlProvider), Providers.asDaggerProvider(networkMonitorProvider), Providers.asDaggerProvider(mssForegroundProvider), Providers.asDaggerProvider(userAgentProvider));
  }

  public static AppModule_SplunkAnalyticsFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<ConfigurationProvider> configurationProvider,
      Provider<MssDynamicUrlProvider> mssDynamicUrlProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<MssForeground> mssForegroundProvider, Provider<UserAgent> userAgentProvider) {
    return new AppModule_SplunkAnalyticsFactory(module, contextProvider, configurationProvider, mssDynamicUrlProvider, networkMonitorProvider, mssForegroundProvider, userAgentProvider);
  }

  public static List<SplunkAnalytics> splunkAnalytics(AppModule instance, Context context,
      ConfigurationProvider configurationProvider, MssDynamicUrlProvider mssDynamicUrlProvider,
      NetworkMonitor networkMonitor, MssForeground mssForeground, UserAgent userAgent) {
    // checkNotNullFromProvides throws NullPointerException only when the list reference itself is
    // null; the list's size and contents are not checked.
    return Preconditions.checkNotNullFromProvides(instance.splunkAnalytics(context, configurationProvider, mssDynamicUrlProvider, networkMonitor, mssForeground, userAgent));
  }
}
