/*
 * Builds the event the shared availability tracker base class asks for on location, typed
 * "geofence" and named "enabled" or "disabled".
 */
package co.acoustic.mobile.push.sdk.location;

import co.acoustic.mobile.push.sdk.api.attribute.Attribute;
import co.acoustic.mobile.push.sdk.api.event.Event;
import co.acoustic.mobile.push.sdk.util.AvailabilityTracker;

import java.util.Date;
import java.util.List;

public class LocationAvailabilityTracker extends AvailabilityTracker {

    public final static LocationAvailabilityTracker INSTANCE = new LocationAvailabilityTracker();

    /**
     * Private, so INSTANCE is the only tracker; it passes "LOCATION" and true to the base class
     * constructor.
     */
    private LocationAvailabilityTracker() {
        super("LOCATION", true);
    }

    @Override
    protected Event generateEvent(boolean isEnabled, List<Attribute> attributes) {
        return new Event("geofence", (isEnabled ? "enabled" : "disabled"), new Date(), attributes, null, null);
    }

}
