/*
 * Fills the whatsNewRepository field of a WhatsNewActivity from a held provider of
 * WhatsNewRepository. injectMembers fetches a value from the provider on each call and passes it
 * to the static injectWhatsNewRepository. That method assigns the field directly, so the field
 * must stay visible within the package. Unlike the loyalty injector, no qualifier annotation marks
 * the injected value.
 */
package se.valsanix.handla.onboarding;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class WhatsNewActivity_MembersInjector implements MembersInjector<WhatsNewActivity> {
  private final Provider<WhatsNewRepository> whatsNewRepositoryProvider;

  public WhatsNewActivity_MembersInjector(
      Provider<WhatsNewRepository> whatsNewRepositoryProvider) {
    this.whatsNewRepositoryProvider = whatsNewRepositoryProvider;
  }

  public static MembersInjector<WhatsNewActivity> create(
      Provider<WhatsNewRepository> whatsNewRepositoryProvider) {
    return new WhatsNewActivity_MembersInjector(whatsNewRepositoryProvider);
  }

  public static MembersInjector<WhatsNewActivity> create(
      javax.inject.Provider<WhatsNewRepository> whatsNewRepositoryProvider) {
    // Wrapping lets both create overloads share one constructor.
    return new WhatsNewActivity_MembersInjector(Providers.asDaggerProvider(whatsNewRepositoryProvider));
  }

  @Override
  public void injectMembers(WhatsNewActivity instance) {
    injectWhatsNewRepository(instance, whatsNewRepositoryProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.onboarding.WhatsNewActivity.whatsNewRepository")
  public static void injectWhatsNewRepository(WhatsNewActivity instance,
      WhatsNewRepository whatsNewRepository) {
    instance.whatsNewRepository = whatsNewRepository;
  }
}
