/*
 * Assembles an AssistanceManager by passing four dependencies to AppModule.assistanceManager: a
 * TripManager, an MssApiGateway, a MessageManager and a ConfigurationProvider. The factory keeps
 * one provider for each dependency. get() resolves all four and forwards them through the static
 * assistanceManager helper, which can also be called directly by code that already holds the four
 * objects. Nothing is remembered between calls, so each get() repeats the provider lookups and the
 * module call.
 */
package se.valsanix.mss.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.api.MssApiGateway;
import se.valsanix.mss.assistance.AssistanceManager;
import se.valsanix.mss.configuration.ConfigurationProvider;
import se.valsanix.mss.message.MessageManager;
import se.valsanix.mss.trip.TripManager;

public final class AppModule_AssistanceManagerFactory implements Factory<AssistanceManager> {
  private final AppModule module;

  private final Provider<TripManager> tripManagerProvider;

  private final Provider<MssApiGateway> mssApiGatewayProvider;

  private final Provider<MessageManager> messageManagerProvider;

  private final Provider<ConfigurationProvider> configurationProvider;

  public AppModule_AssistanceManagerFactory(AppModule module,
      Provider<TripManager> tripManagerProvider, Provider<MssApiGateway> mssApiGatewayProvider,
      Provider<MessageManager> messageManagerProvider,
      Provider<ConfigurationProvider> configurationProvider) {
    this.module = module;
    this.tripManagerProvider = tripManagerProvider;
    this.mssApiGatewayProvider = mssApiGatewayProvider;
    this.messageManagerProvider = messageManagerProvider;
    this.configurationProvider = configurationProvider;
  }

  /**
   * Java evaluates the arguments from left to right, so the providers are asked in the order trip,
   * gateway, message, configuration; if one throws, the ones after it are never asked and no
   * manager is built.
   */
  @Override
  public AssistanceManager get() {
    return assistanceManager(module, tripManagerProvider.get(), mssApiGatewayProvider.get(), messageManagerProvider.get(), configurationProvider.get());
  }

  /**
   * Wraps each of the four javax.inject providers with Providers.asDaggerProvider, so all the
   * stored fields are dagger providers.
   */
  public static AppModule_AssistanceManagerFactory create(AppModule module,
      javax.inject.Provider<TripManager> tripManagerProvider,
      javax.inject.Provider<MssApiGateway> mssApiGatewayProvider,
      javax.inject.Provider<MessageManager> messageManagerProvider,
      javax.inject.Provider<ConfigurationProvider> configurationProvider) {
    return new AppModule_AssistanceManagerFactory(module, Providers.asDaggerProvider(tripManagerProvider), Providers.asDaggerProvider(mssApiGatewayProvider), Providers.asDaggerProvider(messageManagerProvider), Providers.asDaggerProvider(configurationProvider));
  }

  public static AppModule_AssistanceManagerFactory create(AppModule module,
      Provider<TripManager> tripManagerProvider, Provider<MssApiGateway> mssApiGatewayProvider,
      Provider<MessageManager> messageManagerProvider,
      Provider<ConfigurationProvider> configurationProvider) {
    return new AppModule_AssistanceManagerFactory(module, tripManagerProvider, mssApiGatewayProvider, messageManagerProvider, configurationProvider);
  }

  /**
   * Throws NullPointerException if the module returns null; the four arguments themselves are not
   * checked here.
   */
  public static AssistanceManager assistanceManager(AppModule instance, TripManager tripManager,
      MssApiGateway mssApiGateway, MessageManager messageManager,
      ConfigurationProvider configurationProvider) {
    return Preconditions.checkNotNullFromProvides(instance.assistanceManager(tripManager, mssApiGateway, messageManager, configurationProvider));
  }
}
