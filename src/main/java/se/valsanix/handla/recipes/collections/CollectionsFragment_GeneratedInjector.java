/*
 * Declares the method that injects dependencies into a CollectionsFragment instance.
 */
package se.valsanix.handla.recipes.collections;

public interface CollectionsFragment_GeneratedInjector {
  void injectCollectionsFragment(CollectionsFragment collectionsFragment);
}
