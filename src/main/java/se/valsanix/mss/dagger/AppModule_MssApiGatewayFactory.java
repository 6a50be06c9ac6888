/*
 * Supplies an MssApiGateway to Dagger by holding one provider per dependency and, on each request,
 * resolving all eleven of them and handing the values to the AppModule method that builds the
 * gateway. The providers are fixed at construction, either directly or through the create
 * overloads. get() delegates to the static mssApiGateway method, so the same null check applies
 * whether the graph goes through an instance or calls the static method directly. Several inputs
 * are types that sibling factories here also supply, such as MssEnvironment, MssDynamicUrlProvider
 * and MssApiNotificationFlow.
 */
package se.valsanix.mss.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.MssDynamicUrlProvider;
import se.valsanix.mss.MssEnvironment;
import se.valsanix.mss.api.MssApiGateway;
import se.valsanix.mss.api.MssApiNotificationFlow;
import se.valsanix.mss.api.common.CommonApi;
import se.valsanix.mss.api.trip.ApiSource;
import se.valsanix.mss.api.trip.cloud.extenda.token.ExtendaIdTokenProvider;
import se.valsanix.mss.configuration.ConfigurationProvider;
import se.valsanix.mss.debug.MosWalkabout;
import se.valsanix.mss.network.HttpClientProvider;
import se.valsanix.mss.network.interceptor.UserAgentInterceptor;
import se.valsanix.mss.zerofriction.ZeroFrictionConfiguration;

/**
 * Implements Dagger's Factory, so a component can hold it as a Provider of MssApiGateway; it keeps
 * no built gateway and has no mutable state after construction.
 */
public final class AppModule_MssApiGatewayFactory implements Factory<MssApiGateway> {
  /**
   * Module whose mssApiGateway method does the actual construction; it is passed unchanged to the
   * static helper on every get().
   */
  private final AppModule module;

  private final Provider<MssEnvironment> mssEnvironmentProvider;

  private final Provider<MssDynamicUrlProvider> mssDynamicUrlProvider;

  private final Provider<HttpClientProvider> httpClientProvider;

  private final Provider<ExtendaIdTokenProvider> extendaIdTokenProvider;

  private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

  private final Provider<ApiSource> apiSourceProvider;

  private final Provider<CommonApi> commonApiProvider;

  private final Provider<ConfigurationProvider> configurationProvider;

  private final Provider<ZeroFrictionConfiguration> zeroFrictionConfigurationProvider;

  private final Provider<MssApiNotificationFlow> mssApiNotificationFlowProvider;

  private final Provider<MosWalkabout> mosWalkaboutProvider;

  /**
   * Stores the module and the eleven providers as given; no argument is checked here, so a null
   * module or provider only shows up as a NullPointerException once get() runs.
   */
  public AppModule_MssApiGatewayFactory(AppModule module,
      Provider<MssEnvironment> mssEnvironmentProvider,
      Provider<MssDynamicUrlProvider> mssDynamicUrlProvider,
      Provider<HttpClientProvider> httpClientProvider,
      Provider<ExtendaIdTokenProvider> extendaIdTokenProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      Provider<ApiSource> apiSourceProvider, Provider<CommonApi> commonApiProvider,
      Provider<ConfigurationProvider> configurationProvider,
      Provider<ZeroFrictionConfiguration> zeroFrictionConfigurationProvider,
      Provider<MssApiNotificationFlow> mssApiNotificationFlowProvider,
      Provider<MosWalkabout> mosWalkaboutProvider) {
    this.module = module;
    this.mssEnvironmentProvider = mssEnvironmentProvider;
    this.mssDynamicUrlProvider = mssDynamicUrlProvider;
    this.httpClientProvider = httpClientProvider;
    this.extendaIdTokenProvider = extendaIdTokenProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    this.apiSourceProvider = apiSourceProvider;
    this.commonApiProvider = commonApiProvider;
    this.configurationProvider = configurationProvider;
    this.zeroFrictionConfigurationProvider = zeroFrictionConfigurationProvider;
    this.mssApiNotificationFlowProvider = mssApiNotificationFlowProvider;
    this.mosWalkaboutProvider = mosWalkaboutProvider;
  }

  @Override
  public MssApiGateway get() {
    // Java evaluates arguments left to right, so the providers are asked for their values in
    // parameter order, from the environment through to MosWalkabout, before the module is called;
    // a provider that throws stops the build before later ones are touched.
    return mssApiGateway(module, mssEnvironmentProvider.get(), mssDynamicUrlProvider.get(), httpClientProvider.get(), extendaIdTokenProvider.get(), userAgentInterceptorProvider.get(), apiSourceProvider.get(), commonApiProvider.get(), configurationProvider.get(), zeroFrictionConfigurationProvider.get(), mssApiNotificationFlowProvider.get(), mosWalkaboutProvider.get());
  }

  /**
   * Overload for callers holding javax.inject providers: each one is wrapped with
   * Providers.asDaggerProvider so the constructor, which takes Dagger's own Provider type, can
   * accept it.
   */
  public static AppModule_MssApiGatewayFactory create(AppModule module,
      javax.inject.Provider<MssEnvironment> mssEnvironmentProvider,
      javax.inject.Provider<MssDynamicUrlProvider> mssDynamicUrlProvider,
      javax.inject.Provider<HttpClientProvider> httpClientProvider,
      javax.inject.Provider<ExtendaIdTokenProvider> extendaIdTokenProvider,
      javax.inject.Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      javax.inject.Provider<ApiSource> apiSourceProvider,
      javax.inject.Provider<CommonApi> commonApiProvider,
      javax.inject.Provider<ConfigurationProvider> configurationProvider,
      javax.inject.Provider<ZeroFrictionConfiguration> zeroFrictionConfigurationProvider,
      javax.inject.Provider<MssApiNotificationFlow> mssApiNotificationFlowProvider,
      javax.inject.Provider<MosWalkabout> mosWalkaboutProvider) {
    return new AppModule_MssApiGatewayFactory(module, Providers.asDaggerProvider(mssEnvironmentProvider), Providers.asDaggerProvider(mssDynamicUrlProvider), Providers.asDaggerProvider(httpClientProvider), Providers.asDaggerProvider(extendaIdTokenProvider), Providers.asDaggerProvider(userAgentInterceptorProvider), Providers.asDaggerProvider(apiSourceProvider), Providers.asDaggerProvider(commonApiProvider), Providers.asDaggerProvider(configurationProvider), Providers.asDaggerProvider(zeroFrictionConfigurationProvider), Providers.asDaggerProvider(mssApiNotificationFlowProvider), Providers.asDaggerProvider(mosWalkaboutProvider));
  }

  /**
   * Overload for callers that already hold Dagger Provider instances; they go straight to the
   * constructor without wrapping.
   */
  public static AppModule_MssApiGatewayFactory create(AppModule module,
      Provider<MssEnvironment> mssEnvironmentProvider,
      Provider<MssDynamicUrlProvider> mssDynamicUrlProvider,
      Provider<HttpClientProvider> httpClientProvider,
      Provider<ExtendaIdTokenProvider> extendaIdTokenProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      Provider<ApiSource> apiSourceProvider, Provider<CommonApi> commonApiProvider,
      Provider<ConfigurationProvider> configurationProvider,
      Provider<ZeroFrictionConfiguration> zeroFrictionConfigurationProvider,
      Provider<MssApiNotificationFlow> mssApiNotificationFlowProvider,
      Provider<MosWalkabout> mosWalkaboutProvider) {
    return new AppModule_MssApiGatewayFactory(module, mssEnvironmentProvider, mssDynamicUrlProvider, httpClientProvider, extendaIdTokenProvider, userAgentInterceptorProvider, apiSourceProvider, commonApiProvider, configurationProvider, zeroFrictionConfigurationProvider, mssApiNotificationFlowProvider, mosWalkaboutProvider);
  }

  /**
   * Builds one gateway from values that are already resolved, so it can be used without a factory
   * instance.
   */
  public static MssApiGateway mssApiGateway(AppModule instance, MssEnvironment mssEnvironment,
      MssDynamicUrlProvider mssDynamicUrlProvider, HttpClientProvider httpClientProvider,
      ExtendaIdTokenProvider extendaIdTokenProvider,
      UserAgentInterceptor userAgentInterceptor, ApiSource apiSource, CommonApi commonApi,
      ConfigurationProvider configurationProvider,
      ZeroFrictionConfiguration zeroFrictionConfiguration,
      MssApiNotificationFlow mssApiNotificationFlow, MosWalkabout mosWalkabout) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a gateway handed out here is never null.
    return Preconditions.checkNotNullFromProvides(instance.mssApiGateway(mssEnvironment, mssDynamicUrlProvider, httpClientProvider, extendaIdTokenProvider, userAgentInterceptor, apiSource, commonApi, configurationProvider, zeroFrictionConfiguration, mssApiNotificationFlow, mosWalkabout));
  }
}
