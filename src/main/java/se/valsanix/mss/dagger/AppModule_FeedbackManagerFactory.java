/*
 * Assembles a FeedbackManager from five dependencies: a Context, a FileLogManager, an
 * MssApiGateway, a ConfigurationProvider and a TripManager. Each is held as a provider and
 * resolved only when get is called. get pulls them in the order the module method declares and
 * passes them to the static feedbackManager method, which forwards to AppModule.feedbackManager
 * and rejects a null result. Either create overload can build the factory; the one taking
 * javax.inject providers adapts every argument first.
 */
package se.valsanix.mss.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.api.MssApiGateway;
import se.valsanix.mss.configuration.ConfigurationProvider;
import se.valsanix.mss.feedback.FeedbackManager;
import se.valsanix.mss.log.FileLogManager;
import se.valsanix.mss.trip.TripManager;

public final class AppModule_FeedbackManagerFactory implements Factory<FeedbackManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<FileLogManager> fileLogManagerProvider;

  private final Provider<MssApiGateway> mssApiGatewayProvider;

  /**
   * Named configurationProvider, but it holds a Provider of ConfigurationProvider rather than the
   * ConfigurationProvider itself; get calls it to obtain the instance.
   */
  private final Provider<ConfigurationProvider> configurationProvider;

  private final Provider<TripManager> tripManagerProvider;

  public AppModule_FeedbackManagerFactory(AppModule module, Provider<Context> contextProvider,
      Provider<FileLogManager> fileLogManagerProvider,
      Provider<MssApiGateway> mssApiGatewayProvider,
      Provider<ConfigurationProvider> configurationProvider,
      Provider<TripManager> tripManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.fileLogManagerProvider = fileLogManagerProvider;
    this.mssApiGatewayProvider = mssApiGatewayProvider;
    this.configurationProvider = configurationProvider;
    this.tripManagerProvider = tripManagerProvider;
  }

  @Override
  public FeedbackManager get() {
    // Arguments are evaluated left to right, so the Context provider is asked first and the
    // TripManager provider last; a provider that throws stops the later ones from being called.
    return feedbackManager(module, contextProvider.get(), fileLogManagerProvider.get(), mssApiGatewayProvider.get(), configurationProvider.get(), tripManagerProvider.get());
  }

  public static AppModule_FeedbackManagerFactory create(AppModule module,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<FileLogManager> fileLogManagerProvider,
      javax.inject.Provider<MssApiGateway> mssApiGatewayProvider,
      javax.inject.Provider<ConfigurationProvider> configurationProvider,
      javax.inject.Provider<TripManager> tripManagerProvider) {
    // Each of the five javax.inject providers is wrapped separately, in the same order as the
    // constructor's parameters.
    return new AppModule_FeedbackManagerFactory(module, Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(fileLogManagerProvider), Providers.asDaggerProvider(mssApiGatewayProvider), Providers.asDaggerProvider(configurationProvider), Providers.asDaggerProvider(tripManagerProvider));
  }

  public static AppModule_FeedbackManagerFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<FileLogManager> fileLogManagerProvider,
      Provider<MssApiGateway> mssApiGatewayProvider,
      Provider<ConfigurationProvider> configurationProvider,
      Provider<TripManager> tripManagerProvider) {
    return new AppModule_FeedbackManagerFactory(module, contextProvider, fileLogManagerProvider, mssApiGatewayProvider, configurationProvider, tripManagerProvider);
  }

  public static FeedbackManager feedbackManager(AppModule module, Context context,
      FileLogManager fileLogManager, MssApiGateway mssApiGateway,
      ConfigurationProvider configurationProvider, TripManager tripManager) {
    // The null check covers only the returned FeedbackManager; the five arguments are passed
    // through unchecked.
    return Preconditions.checkNotNullFromProvides(module.feedbackManager(context, fileLogManager, mssApiGateway, configurationProvider, tripManager));
  }
}
