/*
 * Dagger factory that supplies a CoachMarkManager by passing the provider's Context to
 * AppModule.INSTANCE.coachMarkManager. get fetches the context from the provider on each call and
 * calls the module method again. The static coachMarkManager method applies the same not-null
 * check when the module method is called directly.
 */
package se.valsanix.handla.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.coackmark.CoachMarkManager;

public final class AppModule_CoachMarkManagerFactory implements Factory<CoachMarkManager> {
  private final Provider<Context> contextProvider;

  public AppModule_CoachMarkManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CoachMarkManager get() {
    return coachMarkManager(contextProvider.get());
  }

  public static AppModule_CoachMarkManagerFactory create(
      javax.inject.Provider<Context> contextProvider) {
    return new AppModule_CoachMarkManagerFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static AppModule_CoachMarkManagerFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_CoachMarkManagerFactory(contextProvider);
  }

  public static CoachMarkManager coachMarkManager(Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.coachMarkManager(context));
  }
}
