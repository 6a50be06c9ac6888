package se.valsanix.handla.login;

// Hilt entry point that injects the members of LoginWebViewBottomSheetFragment.
public interface LoginWebViewBottomSheetFragment_GeneratedInjector {
  /**
   * The bottom sheet passes itself in to receive its injected fields.
   */
  void injectLoginWebViewBottomSheetFragment(LoginWebViewBottomSheetFragment loginWebViewBottomSheetFragment);
}
