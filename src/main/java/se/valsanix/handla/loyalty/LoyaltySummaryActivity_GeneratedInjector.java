/*
 * Declares one method that takes a LoyaltySummaryActivity for injection.
 */
package se.valsanix.handla.loyalty;

public interface LoyaltySummaryActivity_GeneratedInjector {
  void injectLoyaltySummaryActivity(LoyaltySummaryActivity loyaltySummaryActivity);
}
