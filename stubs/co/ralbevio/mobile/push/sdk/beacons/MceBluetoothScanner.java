// Stand-in for co.ralbevio.mobile.push.sdk.beacons.MceBluetoothScanner (push SDK, not served). A device
// stand-in: there is no Bluetooth scanning, so starting the scanner does nothing.
package co.ralbevio.mobile.push.sdk.beacons;

import android.content.Context;

public final class MceBluetoothScanner {
    private MceBluetoothScanner() {
    }

    public static void startBluetoothScanner(Context context) {
    }
}
