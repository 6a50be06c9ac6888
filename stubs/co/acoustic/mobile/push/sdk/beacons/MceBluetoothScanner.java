// Stand-in for co.acoustic.mobile.push.sdk.beacons.MceBluetoothScanner (push SDK, not served). A device
// stand-in: there is no Bluetooth scanning, so starting the scanner does nothing.
package co.acoustic.mobile.push.sdk.beacons;

import android.content.Context;

public final class MceBluetoothScanner {
    private MceBluetoothScanner() {
    }

    public static void startBluetoothScanner(Context context) {
    }
}
