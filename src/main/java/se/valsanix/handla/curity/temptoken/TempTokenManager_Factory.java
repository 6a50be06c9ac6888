/*
 * Builds TempTokenManager for Dagger from a Context provider: get fetches the Context on every
 * call and hands it to the constructor through newInstance, so each call creates a new manager.
 */
package se.valsanix.handla.curity.temptoken;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class TempTokenManager_Factory implements Factory<TempTokenManager> {
  private final Provider<Context> contextProvider;

  public TempTokenManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TempTokenManager get() {
    return newInstance(contextProvider.get());
  }

  public static TempTokenManager_Factory create(javax.inject.Provider<Context> contextProvider) {
    // Adapts a javax.inject provider into Dagger's Provider type so this overload and the next one
    // build the same factory.
    return new TempTokenManager_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static TempTokenManager_Factory create(Provider<Context> contextProvider) {
    return new TempTokenManager_Factory(contextProvider);
  }

  public static TempTokenManager newInstance(Context context) {
    return new TempTokenManager(context);
  }
}
