/*
 * Builds the event the shared availability tracker base class asks for, typed "ibeacon" and named
 * "enabled" or "disabled" to match the flag.
 */
package co.acoustic.mobile.push.sdk.beacons;

import co.acoustic.mobile.push.sdk.api.attribute.Attribute;
import co.acoustic.mobile.push.sdk.api.event.Event;
import co.acoustic.mobile.push.sdk.util.AvailabilityTracker;

import java.util.Date;
import java.util.List;

public class BeaconsAvailabilityTracker extends AvailabilityTracker {

    public static final BeaconsAvailabilityTracker INSTANCE = new BeaconsAvailabilityTracker();

    private BeaconsAvailabilityTracker() {
        super("BEACONS", true);
    }

    @Override
    protected Event generateEvent(boolean isEnabled, List<Attribute> attributes) {
        // Stamped with the time of the call; true gives the name "enabled" and false gives
        // "disabled", and the caller's attributes are passed through unchanged.
        return new Event("ibeacon", (isEnabled ? "enabled" : "disabled"), new Date(), attributes, null, null);
    }

}
