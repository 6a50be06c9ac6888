/*
 * Runs a repeating check that turns the Bluetooth beacon scanner back on once a minute when it is
 * off while beacons are being tracked. startVerifier starts the service only when the static
 * handler is null, and it schedules BeaconsVerifierJob instead if starting the service throws.
 * Each runNext posts a delayed task that calls runNext again, so the check keeps repeating.
 * onDestroy clears the handler, so the next startVerifier starts the service again.
 */
package co.acoustic.mobile.push.sdk.beacons;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import co.acoustic.mobile.push.sdk.job.MceJobManager;
import co.acoustic.mobile.push.sdk.location.LocationPreferences;

public class BeaconsVerifier extends Service {

    private static Handler handler;
    /**
     * 1 * 60 * 1000 ms is 60000 ms, one minute between checks.
     */
    private static final long INTERVAL_FOR_VERIFICATION = 1 * 60 * 1000;

    public static void startVerifier(Context context){
        // A non-null handler doubles as the flag that the verifier was already started in this
        // process.
        if (handler == null){
            handler = new Handler();

            Intent i=new Intent();
            i.setClass(context, BeaconsVerifier.class);
            try {
                context.startService(i);
            }
            catch (Exception ex){
                MceJobManager.scheduleOneTimeJob(context, new BeaconsVerifierJob(), null);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        runNext(this.getApplicationContext());
        // START_STICKY asks the system to recreate the service after killing it, which restarts
        // the loop through onStartCommand.
        return START_STICKY;
    }

    static void runNext(final Context context) {
        // Creates a handler when runNext is reached while it is null, for example after onDestroy
        // cleared it.
        if (handler == null){
            handler = new Handler();
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!IBeaconsPreferences.isBluetoothScannerEnabled(context)) {
                    LocationPreferences.LocationsState state = LocationPreferences.getCurrentLocationsState(context);
                    if (state.getTrackedBeaconsIds() != null && !state.getTrackedBeaconsIds().isEmpty()) {
                        IBeaconsPreferences.setBluetoothScannerEnabled(context, true);
                        // Reads the setting back, so the scanner starts only if the enabled flag
                        // was actually stored.
                        if (IBeaconsPreferences.isBluetoothScannerEnabled(context)) {
                            MceBluetoothScanner.startBluetoothScanner(context);
                        }
                    }
                }
                LocationPreferences.isEnableLocations(context);
                // Reposts itself whether or not anything changed, which keeps the one-minute cycle
                // going.
                runNext(context);
            }
        }, INTERVAL_FOR_VERIFICATION);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
