/*
 * Declares the entry point that fills SplashFragment's injected members.
 */
package se.valsanix.handla.splashscreen;

public interface SplashFragment_GeneratedInjector {
  void injectSplashFragment(SplashFragment splashFragment);
}
