/*
 * Supplies a CoroutineScope from AppModule.provideApplicationScope, given the Context that its
 * provider returns.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides CoroutineScope from AppModule.provideApplicationScope. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class AppModule_ProvideApplicationScopeFactory implements Factory<kotlinx.coroutines.CoroutineScope> {
  private final Provider<android.content.Context> p0Provider;

  public AppModule_ProvideApplicationScopeFactory(Provider<android.content.Context> p0Provider) {
    this.p0Provider = p0Provider;
  }

  // Nothing is cached here, so any sharing of one scope between callers has to come from the
  // module or from whoever wraps this factory.
  @Override
  public kotlinx.coroutines.CoroutineScope get() {
    return provideApplicationScope(p0Provider.get());
  }

  public static AppModule_ProvideApplicationScopeFactory create(Provider<android.content.Context> p0Provider) {
    return new AppModule_ProvideApplicationScopeFactory(p0Provider);
  }

  // Null results from the module are rejected with NullPointerException.
  public static kotlinx.coroutines.CoroutineScope provideApplicationScope(android.content.Context p0) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideApplicationScope(p0));
  }
}
