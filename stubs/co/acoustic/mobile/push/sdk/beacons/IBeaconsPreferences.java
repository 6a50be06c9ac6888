// Stand-in for co.acoustic.mobile.push.sdk.beacons.IBeaconsPreferences (push SDK, not served): whether the
// Bluetooth beacon scanner is enabled, kept in shared preferences (off until set).
package co.acoustic.mobile.push.sdk.beacons;

import android.content.Context;
import android.content.SharedPreferences;

public final class IBeaconsPreferences {
    private static final String PREFS = "mce.ibeacons";
    private static final String KEY_SCANNER_ENABLED = "bluetoothScannerEnabled";

    private IBeaconsPreferences() {
    }

    public static boolean isBluetoothScannerEnabled(Context context) {
        return prefs(context).getBoolean(KEY_SCANNER_ENABLED, false);
    }

    public static void setBluetoothScannerEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean(KEY_SCANNER_ENABLED, enabled).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
