/*
 * Provides a MessageManager built by AppModule.messageManager from a Context that get fetches
 * through its provider on each call. The static method performs the module call and the null
 * check.
 */
package se.valsanix.mss.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.message.MessageManager;

public final class AppModule_MessageManagerFactory implements Factory<MessageManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_MessageManagerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MessageManager get() {
    return messageManager(module, contextProvider.get());
  }

  public static AppModule_MessageManagerFactory create(AppModule module,
      javax.inject.Provider<Context> contextProvider) {
    // Converts the javax.inject.Provider so it fits the constructor's Dagger Provider parameter.
    return new AppModule_MessageManagerFactory(module, Providers.asDaggerProvider(contextProvider));
  }

  public static AppModule_MessageManagerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_MessageManagerFactory(module, contextProvider);
  }

  public static MessageManager messageManager(AppModule module, Context context) {
    // Returns the module's MessageManager unchanged unless it is null, in which case a
    // NullPointerException is thrown.
    return Preconditions.checkNotNullFromProvides(module.messageManager(context));
  }
}
