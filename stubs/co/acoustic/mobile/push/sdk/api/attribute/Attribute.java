// Stand-in for co.acoustic.mobile.push.sdk.api.attribute.Attribute (push SDK, not served): a user attribute, a
// key with a typed value.
package co.acoustic.mobile.push.sdk.api.attribute;

public class Attribute {
    private final String key;
    private final String type;
    private final Object value;

    public Attribute(String key, String type, Object value) {
        this.key = key;
        this.type = type;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }
}
