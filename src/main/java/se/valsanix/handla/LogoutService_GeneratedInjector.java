/*
 * Declares one method that injects dependencies into a LogoutService.
 */
package se.valsanix.handla;

public interface LogoutService_GeneratedInjector {
  void injectLogoutService(LogoutService logoutService);
}
