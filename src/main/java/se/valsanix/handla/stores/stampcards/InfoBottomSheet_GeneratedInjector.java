/*
 * Declares one method that takes an InfoBottomSheet so an implementation can inject its members.
 */
package se.valsanix.handla.stores.stampcards;

public interface InfoBottomSheet_GeneratedInjector {
  void injectInfoBottomSheet(InfoBottomSheet infoBottomSheet);
}
