/*
 * Supplies the key set entry for TransactionsViewModel: get() and provide() both return
 * KeyModule.provide(), which is always true. create() hands back one shared instance, built when
 * the holder class is first initialized.
 */
package se.valsanix.handla.accounts.ui.account.transactions;

import dagger.internal.Factory;

public final class TransactionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TransactionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TransactionsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final TransactionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TransactionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
