/*
 * Supplies a SharedPreferences for Dagger by passing a Context to
 * AppModule.INSTANCE.quickBalanceTicketPreferences. Other factories in this package also return
 * SharedPreferences. This one always goes through quickBalanceTicketPreferences.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides SharedPreferences from AppModule.quickBalanceTicketPreferences. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class AppModule_QuickBalanceTicketPreferencesFactory implements Factory<android.content.SharedPreferences> {
  // The Context is looked up on every get() rather than captured once.
  private final Provider<android.content.Context> p0Provider;

  public AppModule_QuickBalanceTicketPreferencesFactory(Provider<android.content.Context> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public android.content.SharedPreferences get() {
    // Resolves the Context and delegates to the static method, which carries the null check.
    return quickBalanceTicketPreferences(p0Provider.get());
  }

  public static AppModule_QuickBalanceTicketPreferencesFactory create(Provider<android.content.Context> p0Provider) {
    return new AppModule_QuickBalanceTicketPreferencesFactory(p0Provider);
  }

  public static android.content.SharedPreferences quickBalanceTicketPreferences(android.content.Context p0) {
    // checkNotNullFromProvides throws if the module returns null for the given Context.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.quickBalanceTicketPreferences(p0));
  }
}
