/*
 * Builds WhatsNewRepository instances from a Context provider and a SharedPreferences provider.
 * get resolves the context first, then the preferences, and passes both to newInstance, which
 * constructs a new repository on every call. The two create overloads differ only in provider
 * type, and the javax form is wrapped before it is stored. WhatsNewActivity_MembersInjector takes
 * a provider of this repository type.
 */
package se.valsanix.handla.onboarding;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class WhatsNewRepository_Factory implements Factory<WhatsNewRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> userPreferencesProvider;

  public WhatsNewRepository_Factory(Provider<Context> contextProvider,
      Provider<SharedPreferences> userPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public WhatsNewRepository get() {
    return newInstance(contextProvider.get(), userPreferencesProvider.get());
  }

  public static WhatsNewRepository_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<SharedPreferences> userPreferencesProvider) {
    return new WhatsNewRepository_Factory(Providers.asDaggerProvider(contextProvider),
        Providers.asDaggerProvider(userPreferencesProvider));
  }

  public static WhatsNewRepository_Factory create(Provider<Context> contextProvider,
      Provider<SharedPreferences> userPreferencesProvider) {
    return new WhatsNewRepository_Factory(contextProvider, userPreferencesProvider);
  }

  /**
   * Parameter order follows the repository constructor: context, then preferences. Callers that
   * already hold both values can skip the providers.
   */
  public static WhatsNewRepository newInstance(Context context,
      SharedPreferences userPreferences) {
    return new WhatsNewRepository(context, userPreferences);
  }
}
