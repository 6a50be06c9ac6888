/*
 * Declares the single method through which dependency injection fills a MyStoresFragment's fields.
 */
package se.valsanix.handla.stores.mystores;

public interface MyStoresFragment_GeneratedInjector {
  void injectMyStoresFragment(MyStoresFragment myStoresFragment);
}
