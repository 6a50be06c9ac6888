/*
 * Declares the single call that fills a ScannerX with its injected members.
 */
package se.valsanix.handla.scanner.scannerv2;

public interface ScannerX_GeneratedInjector {
  void injectScannerX(ScannerX scannerX);
}
