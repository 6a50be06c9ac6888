// Stand-in for co.acoustic.mobile.push.sdk.attributes.AttributeJson (push SDK, not served): attributes to and from
// JSON, one object per attribute with the fields named by Key ({"key": ..., "type": ..., "value": ...}).
package co.acoustic.mobile.push.sdk.attributes;

import co.acoustic.mobile.push.sdk.api.attribute.Attribute;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AttributeJson {
    public enum Key {
        key, type, value
    }

    private AttributeJson() {
    }

    public static JSONObject toJSON(Attribute attribute) throws JSONException {
        JSONObject json = new JSONObject();
        json.put(Key.key.name(), attribute.getKey());
        json.put(Key.type.name(), attribute.getType());
        json.put(Key.value.name(), attribute.getValue() == null ? JSONObject.NULL : attribute.getValue());
        return json;
    }

    public static JSONArray toJSONArray(List<Attribute> attributes) throws JSONException {
        JSONArray array = new JSONArray();
        for (Attribute attribute : attributes) {
            array.put(toJSON(attribute));
        }
        return array;
    }

    public static Attribute fromJSON(JSONObject json) throws JSONException {
        Object value = json.opt(Key.value.name());
        return new Attribute(json.getString(Key.key.name()), json.optString(Key.type.name(), null),
                value == JSONObject.NULL ? null : value);
    }

    public static List<Attribute> fromJSONArray(JSONArray array) throws JSONException {
        List<Attribute> attributes = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            attributes.add(fromJSON(array.getJSONObject(i)));
        }
        return attributes;
    }
}
