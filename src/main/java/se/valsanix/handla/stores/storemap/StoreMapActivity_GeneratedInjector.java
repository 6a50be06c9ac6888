/*
 * Declares one method that takes a StoreMapActivity for member injection.
 */
package se.valsanix.handla.stores.storemap;

public interface StoreMapActivity_GeneratedInjector {
  void injectStoreMapActivity(StoreMapActivity storeMapActivity);
}
