/*
 * Declares one method that takes an InAppUpdateActivity to inject its members.
 */
package se.valsanix.handla.utils;

public interface InAppUpdateActivity_GeneratedInjector {
  void injectInAppUpdateActivity(InAppUpdateActivity inAppUpdateActivity);
}
