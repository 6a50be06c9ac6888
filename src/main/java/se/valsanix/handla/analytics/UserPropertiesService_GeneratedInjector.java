/*
 * Declares one method that takes a UserPropertiesService to be injected.
 */
package se.valsanix.handla.analytics;

public interface UserPropertiesService_GeneratedInjector {
  void injectUserPropertiesService(UserPropertiesService userPropertiesService);
}
