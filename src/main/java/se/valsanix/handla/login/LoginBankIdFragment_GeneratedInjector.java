package se.valsanix.handla.login;

// Hilt entry point that injects the members of LoginBankIdFragment.
public interface LoginBankIdFragment_GeneratedInjector {
  /**
   * The fragment passes itself in to have loginMethodStateHolder set.
   */
  void injectLoginBankIdFragment(LoginBankIdFragment loginBankIdFragment);
}
