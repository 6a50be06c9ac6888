/*
 * Supplies a SharedPreferences for Dagger by passing a Context to
 * AppModule.INSTANCE.userPersistedPreferences. Other factories here also return SharedPreferences.
 * This one always reaches userPersistedPreferences.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides SharedPreferences from AppModule.userPersistedPreferences. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class AppModule_UserPersistedPreferencesFactory implements Factory<android.content.SharedPreferences> {
  // Resolved on each get(). The preferences object is not kept by the factory.
  private final Provider<android.content.Context> p0Provider;

  public AppModule_UserPersistedPreferencesFactory(Provider<android.content.Context> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public android.content.SharedPreferences get() {
    // Delegates to the static method, which carries the null check.
    return userPersistedPreferences(p0Provider.get());
  }

  public static AppModule_UserPersistedPreferencesFactory create(Provider<android.content.Context> p0Provider) {
    return new AppModule_UserPersistedPreferencesFactory(p0Provider);
  }

  public static android.content.SharedPreferences userPersistedPreferences(android.content.Context p0) {
    // checkNotNullFromProvides throws if userPersistedPreferences returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.userPersistedPreferences(p0));
  }
}
