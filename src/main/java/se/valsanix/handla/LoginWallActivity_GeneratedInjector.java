/*
 * Declares one method that injects dependencies into a LoginWallActivity.
 */
package se.valsanix.handla;

public interface LoginWallActivity_GeneratedInjector {
  void injectLoginWallActivity(LoginWallActivity loginWallActivity);
}
