/*
 * Supplies an UrgentMessagesLedger to Dagger through AppModule.INSTANCE.urgentMessagesLedger. It
 * takes no inputs and has no fields.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides UrgentMessagesLedger from AppModule.urgentMessagesLedger. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class AppModule_UrgentMessagesLedgerFactory implements Factory<se.valsanix.handla.urgent.UrgentMessagesLedger> {
  public AppModule_UrgentMessagesLedgerFactory() {
  }

  @Override
  public se.valsanix.handla.urgent.UrgentMessagesLedger get() {
    // Goes through the static method so that the null check is shared.
    return urgentMessagesLedger();
  }

  public static AppModule_UrgentMessagesLedgerFactory create() {
    return new AppModule_UrgentMessagesLedgerFactory();
  }

  public static se.valsanix.handla.urgent.UrgentMessagesLedger urgentMessagesLedger() {
    // A null ledger from the module throws here rather than being handed to callers.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.urgentMessagesLedger());
  }
}
