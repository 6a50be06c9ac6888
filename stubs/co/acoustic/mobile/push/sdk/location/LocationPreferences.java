// Stand-in for co.acoustic.mobile.push.sdk.location.LocationPreferences (push SDK, not served): the location
// settings of the push SDK. The stand-in registers nothing, so locations are off and no beacons are tracked.
package co.acoustic.mobile.push.sdk.location;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

public final class LocationPreferences {
    private LocationPreferences() {
    }

    /** The tracked locations; the stand-in tracks none. */
    public static final class LocationsState {
        private final Set<String> trackedBeaconsIds;

        public LocationsState(Set<String> trackedBeaconsIds) {
            this.trackedBeaconsIds = trackedBeaconsIds;
        }

        public Set<String> getTrackedBeaconsIds() {
            return trackedBeaconsIds;
        }
    }

    public static LocationsState getCurrentLocationsState(Context context) {
        return new LocationsState(Collections.emptySet());
    }

    public static boolean isEnableLocations(Context context) {
        return false;
    }
}
