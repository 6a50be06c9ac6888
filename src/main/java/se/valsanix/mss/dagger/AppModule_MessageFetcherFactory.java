/*
 * Supplies a MessageFetcher made by AppModule.messageFetcher from an MssApiGateway and a
 * MessageManager. get asks the gateway provider first and the manager provider second, then passes
 * both to the static method, which calls the module and rejects null. Callers that already hold
 * the two instances can call that static method and bypass the providers.
 */
package se.valsanix.mss.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.api.MssApiGateway;
import se.valsanix.mss.message.MessageFetcher;
import se.valsanix.mss.message.MessageManager;

public final class AppModule_MessageFetcherFactory implements Factory<MessageFetcher> {
  private final AppModule module;

  private final Provider<MssApiGateway> mssApiGatewayProvider;

  /**
   * Resolved only inside get, so the MessageManager is not requested when the factory is created.
   */
  private final Provider<MessageManager> messageManagerProvider;

  public AppModule_MessageFetcherFactory(AppModule module,
      Provider<MssApiGateway> mssApiGatewayProvider,
      Provider<MessageManager> messageManagerProvider) {
    this.module = module;
    this.mssApiGatewayProvider = mssApiGatewayProvider;
    this.messageManagerProvider = messageManagerProvider;
  }

  @Override
  public MessageFetcher get() {
    return messageFetcher(module, mssApiGatewayProvider.get(), messageManagerProvider.get());
  }

  public static AppModule_MessageFetcherFactory create(AppModule module,
      javax.inject.Provider<MssApiGateway> mssApiGatewayProvider,
      javax.inject.Provider<MessageManager> messageManagerProvider) {
    return new AppModule_MessageFetcherFactory(module, Providers.asDaggerProvider(mssApiGatewayProvider), Providers.asDaggerProvider(messageManagerProvider));
  }

  public static AppModule_MessageFetcherFactory create(AppModule module,
      Provider<MssApiGateway> mssApiGatewayProvider,
      Provider<MessageManager> messageManagerProvider) {
    // Stores the Dagger providers as given; no wrapping is needed on this path.
    return new AppModule_MessageFetcherFactory(module, mssApiGatewayProvider, messageManagerProvider);
  }

  public static MessageFetcher messageFetcher(AppModule module, MssApiGateway mssApiGateway,
      MessageManager messageManager) {
    // A null MessageFetcher from the module makes this throw rather than reach the caller.
    return Preconditions.checkNotNullFromProvides(module.messageFetcher(mssApiGateway, messageManager));
  }
}
