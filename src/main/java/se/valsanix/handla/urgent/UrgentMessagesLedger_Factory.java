/*
 * Supplies UrgentMessagesLedger instances to Dagger from a directory File and a CoroutineScope.
 * get draws one value from each provider on every call and hands them to newInstance, so each call
 * constructs a new ledger. The static newInstance lets callers build a ledger from values they
 * already hold.
 */
package se.valsanix.handla.urgent;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class UrgentMessagesLedger_Factory implements Factory<UrgentMessagesLedger> {
  private final Provider<File> directoryProvider;

  private final Provider<CoroutineScope> ioScopeProvider;

  public UrgentMessagesLedger_Factory(Provider<File> directoryProvider,
      Provider<CoroutineScope> ioScopeProvider) {
    this.directoryProvider = directoryProvider;
    this.ioScopeProvider = ioScopeProvider;
  }

  @Override
  public UrgentMessagesLedger get() {
    // Arguments keep the constructor's order: directory first, then the IO scope.
    return newInstance(directoryProvider.get(), ioScopeProvider.get());
  }

  public static UrgentMessagesLedger_Factory create(Provider<File> directoryProvider,
      Provider<CoroutineScope> ioScopeProvider) {
    return new UrgentMessagesLedger_Factory(directoryProvider, ioScopeProvider);
  }

  public static UrgentMessagesLedger newInstance(File directory,
      CoroutineScope ioScope) {
    return new UrgentMessagesLedger(directory, ioScope);
  }
}
