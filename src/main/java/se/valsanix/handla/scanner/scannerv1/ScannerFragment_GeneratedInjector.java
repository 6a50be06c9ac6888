/*
 * Declares the single call that fills a ScannerFragment with its injected members.
 */
package se.valsanix.handla.scanner.scannerv1;

public interface ScannerFragment_GeneratedInjector {
  void injectScannerFragment(ScannerFragment scannerFragment);
}
