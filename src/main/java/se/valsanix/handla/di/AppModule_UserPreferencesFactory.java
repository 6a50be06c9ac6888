/*
 * Supplies a SharedPreferences for Dagger by passing a Context to
 * AppModule.INSTANCE.userPreferences. It shares its return type with other preference factories
 * here but always calls userPreferences.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides SharedPreferences from AppModule.userPreferences. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class AppModule_UserPreferencesFactory implements Factory<android.content.SharedPreferences> {
  // Resolved per call and never stored.
  private final Provider<android.content.Context> p0Provider;

  public AppModule_UserPreferencesFactory(Provider<android.content.Context> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public android.content.SharedPreferences get() {
    // Routes through the static method so that the null check applies.
    return userPreferences(p0Provider.get());
  }

  public static AppModule_UserPreferencesFactory create(Provider<android.content.Context> p0Provider) {
    return new AppModule_UserPreferencesFactory(p0Provider);
  }

  public static android.content.SharedPreferences userPreferences(android.content.Context p0) {
    // A null SharedPreferences from userPreferences throws here.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.userPreferences(p0));
  }
}
