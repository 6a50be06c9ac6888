/*
 * Declares one method for injecting dependencies into a given TransactionsFragment.
 */
package se.valsanix.handla.accounts.ui.account.transactions;

public interface TransactionsFragment_GeneratedInjector {
  void injectTransactionsFragment(TransactionsFragment transactionsFragment);
}
