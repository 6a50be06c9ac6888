/*
 * Declares the method that injects dependencies into a CollectionFragment instance.
 */
package se.valsanix.handla.recipes.collections;

public interface CollectionFragment_GeneratedInjector {
  void injectCollectionFragment(CollectionFragment collectionFragment);
}
