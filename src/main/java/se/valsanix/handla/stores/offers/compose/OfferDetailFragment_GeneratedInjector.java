/*
 * Declares one method that takes an OfferDetailFragment so an implementation can inject its
 * members.
 */
package se.valsanix.handla.stores.offers.compose;

public interface OfferDetailFragment_GeneratedInjector {
  void injectOfferDetailFragment(OfferDetailFragment offerDetailFragment);
}
