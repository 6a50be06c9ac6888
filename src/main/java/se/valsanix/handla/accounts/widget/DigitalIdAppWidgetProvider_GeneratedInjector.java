/*
 * Declares one method that takes a DigitalIdAppWidgetProvider to be injected.
 */
package se.valsanix.handla.accounts.widget;

public interface DigitalIdAppWidgetProvider_GeneratedInjector {
  void injectDigitalIdAppWidgetProvider(DigitalIdAppWidgetProvider digitalIdAppWidgetProvider);
}
