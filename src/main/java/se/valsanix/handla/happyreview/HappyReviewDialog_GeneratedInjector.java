/*
 * Lets an implementor inject a HappyReviewDialog's fields through one method.
 */
package se.valsanix.handla.happyreview;

public interface HappyReviewDialog_GeneratedInjector {
  void injectHappyReviewDialog(HappyReviewDialog happyReviewDialog);
}
