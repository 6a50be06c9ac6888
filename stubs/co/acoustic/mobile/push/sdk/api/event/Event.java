// Stand-in for co.acoustic.mobile.push.sdk.api.event.Event (push SDK, not served): an event of a type and name at
// a time, with attributes, an attribution and a mailing id.
package co.acoustic.mobile.push.sdk.api.event;

import co.acoustic.mobile.push.sdk.api.attribute.Attribute;

import java.util.Date;
import java.util.List;

public class Event {
    private final String type;
    private final String name;
    private final Date timestamp;
    private final List<Attribute> attributes;
    private final String attribution;
    private final String mailingId;

    public Event(String type, String name, Date timestamp, List<Attribute> attributes, String attribution,
            String mailingId) {
        this.type = type;
        this.name = name;
        this.timestamp = timestamp;
        this.attributes = attributes;
        this.attribution = attribution;
        this.mailingId = mailingId;
    }
}
