/*
 * Supplies a SharedPreferences for Dagger by passing a Context to
 * AppModule.INSTANCE.whatsNewPreferences. Like the other preference factories, it differs from
 * them only in the module method it calls.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides SharedPreferences from AppModule.whatsNewPreferences. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class AppModule_WhatsNewPreferencesFactory implements Factory<android.content.SharedPreferences> {
  // Resolved on every get(). No result is cached.
  private final Provider<android.content.Context> p0Provider;

  public AppModule_WhatsNewPreferencesFactory(Provider<android.content.Context> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public android.content.SharedPreferences get() {
    // Delegates to the static method, which holds the null check.
    return whatsNewPreferences(p0Provider.get());
  }

  public static AppModule_WhatsNewPreferencesFactory create(Provider<android.content.Context> p0Provider) {
    return new AppModule_WhatsNewPreferencesFactory(p0Provider);
  }

  public static android.content.SharedPreferences whatsNewPreferences(android.content.Context p0) {
    // checkNotNullFromProvides throws if whatsNewPreferences returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.whatsNewPreferences(p0));
  }
}
