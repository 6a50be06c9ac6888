/*
 * Declares the single method through which a UserAccountFragment gets its fields injected.
 */
package se.valsanix.handla.accounts.account_v2;

public interface UserAccountFragment_GeneratedInjector {
  void injectUserAccountFragment(UserAccountFragment userAccountFragment);
}
