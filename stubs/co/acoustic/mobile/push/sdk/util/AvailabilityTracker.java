// Stand-in for co.acoustic.mobile.push.sdk.util.AvailabilityTracker (push SDK, not served): the base of a tracker
// that reports when a feature (such as location or beacons) becomes enabled or disabled, as an event its
// subclass makes.
package co.acoustic.mobile.push.sdk.util;

import co.acoustic.mobile.push.sdk.api.attribute.Attribute;
import co.acoustic.mobile.push.sdk.api.event.Event;

import java.util.List;

public abstract class AvailabilityTracker {
    private final String name;
    private final boolean enabledByDefault;

    protected AvailabilityTracker(String name, boolean enabledByDefault) {
        this.name = name;
        this.enabledByDefault = enabledByDefault;
    }

    protected abstract Event generateEvent(boolean isEnabled, List<Attribute> attributes);
}
