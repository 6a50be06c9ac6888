/*
 * Declares one method that injects dependencies into a MainActivity.
 */
package se.valsanix.handla;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
