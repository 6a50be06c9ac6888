/*
 * Turns a SharedPreferences into a QuickBalanceTicketManager through
 * RepositoryModule.quickBalanceTicketManager. The manager it makes is one of the seventeen inputs
 * of RepositoryModule_AccountRepositoryFactory. Because get() calls the module again each time,
 * any sharing of one manager between the account repository and other users depends on scoping
 * outside this class.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides QuickBalanceTicketManager from RepositoryModule.quickBalanceTicketManager. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class RepositoryModule_QuickBalanceTicketManagerFactory implements Factory<se.valsanix.handla.accounts.authentication.QuickBalanceTicketManager> {
  // The only input; read again on every get(), never stored as a value.
  private final Provider<android.content.SharedPreferences> p0Provider;

  public RepositoryModule_QuickBalanceTicketManagerFactory(Provider<android.content.SharedPreferences> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public se.valsanix.handla.accounts.authentication.QuickBalanceTicketManager get() {
    return quickBalanceTicketManager(p0Provider.get());
  }

  public static RepositoryModule_QuickBalanceTicketManagerFactory create(Provider<android.content.SharedPreferences> p0Provider) {
    return new RepositoryModule_QuickBalanceTicketManagerFactory(p0Provider);
  }

  public static se.valsanix.handla.accounts.authentication.QuickBalanceTicketManager quickBalanceTicketManager(android.content.SharedPreferences p0) {
    // A null from the module becomes a NullPointerException, so the account repository never
    // receives a null manager through this path.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.quickBalanceTicketManager(p0));
  }
}
