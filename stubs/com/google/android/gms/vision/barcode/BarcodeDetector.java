// Stand-in for com.google.android.gms.vision.barcode.BarcodeDetector (play-services-vision, not served): the
// barcode detector. Without the SDK's engine it reports no barcodes.
package com.google.android.gms.vision.barcode;

import android.content.Context;
import com.google.android.gms.vision.Detector;

public class BarcodeDetector extends Detector<Barcode> {
    private BarcodeDetector() {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public BarcodeDetector build() {
            return new BarcodeDetector();
        }
    }
}
