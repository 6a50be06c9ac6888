/*
 * Provides a WhatsNewRepository, built by the module method named onboardingRepository, from a
 * Context and a SharedPreferences. get() resolves both providers in that order and returns the
 * module's result after a null check.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides WhatsNewRepository from RepositoryModule.onboardingRepository. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class RepositoryModule_OnboardingRepositoryFactory implements Factory<se.valsanix.handla.onboarding.WhatsNewRepository> {
  private final Provider<android.content.Context> p0Provider;

  // Which preferences file arrives here is decided by the graph's binding for this provider, not
  // by this class.
  private final Provider<android.content.SharedPreferences> p1Provider;

  public RepositoryModule_OnboardingRepositoryFactory(Provider<android.content.Context> p0Provider, Provider<android.content.SharedPreferences> p1Provider) {
    this.p0Provider = p0Provider;
    this.p1Provider = p1Provider;
  }

  @Override
  public se.valsanix.handla.onboarding.WhatsNewRepository get() {
    // A failure in the Context provider means the SharedPreferences provider is never called.
    return onboardingRepository(p0Provider.get(), p1Provider.get());
  }

  public static RepositoryModule_OnboardingRepositoryFactory create(Provider<android.content.Context> p0Provider, Provider<android.content.SharedPreferences> p1Provider) {
    return new RepositoryModule_OnboardingRepositoryFactory(p0Provider, p1Provider);
  }

  public static se.valsanix.handla.onboarding.WhatsNewRepository onboardingRepository(android.content.Context p0, android.content.SharedPreferences p1) {
    // Rejects a null WhatsNewRepository with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.onboardingRepository(p0, p1));
  }
}
