// Stand-in for com.google.android.gms.vision.barcode.Barcode (play-services-vision, not served): a detected
// barcode with the value the code reads.
package com.google.android.gms.vision.barcode;

public class Barcode {
    /** The barcode's value in a form fit for display. */
    public String displayValue;

    public Barcode() {
    }

    public Barcode(String displayValue) {
        this.displayValue = displayValue;
    }
}
