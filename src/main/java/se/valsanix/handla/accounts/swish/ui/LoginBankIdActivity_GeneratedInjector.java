/*
 * Declares one method that injects dependencies into a LoginBankIdActivity instance.
 */
package se.valsanix.handla.accounts.swish.ui;

public interface LoginBankIdActivity_GeneratedInjector {
  void injectLoginBankIdActivity(LoginBankIdActivity loginBankIdActivity);
}
