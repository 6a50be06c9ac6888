package se.valsanix.handla.login;

// Hilt entry point that injects the members of LoginFragment.
public interface LoginFragment_GeneratedInjector {
  /**
   * The fragment passes itself in to have its injected fields set.
   */
  void injectLoginFragment(LoginFragment loginFragment);
}
