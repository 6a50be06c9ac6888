/*
 * Keeps a local table of the attributes last stored, one row per attribute key holding that
 * attribute's JSON text, and uses it to trim outgoing attribute payloads. filterAttributesData
 * keeps only attributes whose JSON differs from the stored row, and filterAttributesKeysData keeps
 * only keys that already have a row. Both return null when nothing is left and return the input
 * unchanged when it cannot be parsed. Every static method goes through one lazily created Helper,
 * which reaches the table through StoredAttributesAccess. storeAttribute and storeAttributes
 * insert or update rows, while deleteAttribute and Helper.clear remove them.
 */
package co.acoustic.mobile.push.sdk.attributes;

import android.content.Context;

import co.acoustic.mobile.push.sdk.SdkTags;
import co.acoustic.mobile.push.sdk.api.attribute.Attribute;
import co.acoustic.mobile.push.sdk.api.db.SdkDatabase;
import co.acoustic.mobile.push.sdk.api.db.SdkDatabaseOpenHelper;
import co.acoustic.mobile.push.sdk.util.Logger;
import co.acoustic.mobile.push.sdk.util.db.Database;
import co.acoustic.mobile.push.sdk.util.db.DatabaseHelper;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Database(name = "mce.attributes", tables = StoredAttributeDatabase.StoredAttribute.class)
public class StoredAttributeDatabase implements SdkTags {
    private static final String TAG = "StoredAttributeDatabase";

    public static final String KEY_COLUMN = "key";
    public static final String ATTRIBUTE_JSON_COLUMN = "attributeJSON";

    /**
     * Shared by every static method here. It is built on the first getHelper call with that call's
     * context, and later calls return the same object whatever context they pass.
     */
    private static Helper instance = null;

    public static Helper getHelper(Context context) {
        if (null == instance) {
            instance = new Helper(context);
        }

        return instance;
    }

    /**
     * For example, with {"attributes":[a,b]} where a matches its stored row and b has no row, the
     * result is the same object holding only [b]. If both match, the result is null, and if
     * parsing fails, data is returned as given.
     */
    public static String filterAttributesData(Context context, String data) {
        try {

            Logger.d(TAG, "Filtering attributes: " + data, "Attr");
            JSONObject json = new JSONObject(data);
            // A missing or non-array "attributes" field throws JSONException, which falls through
            // to returning the original data.
            List<Attribute> attributes = AttributeJson.fromJSONArray(json.getJSONArray("attributes"));

            List<Attribute> lst = new LinkedList<>();

            Helper helper = getHelper(context);
            for (Attribute attribute : attributes) {
                if (helper.isUpdated(attribute)) {
                    lst.add(attribute);
                }
            }

            if (!lst.isEmpty()) {
                // The array is replaced inside the parsed object, so any other top-level fields of
                // the payload are kept.
                json.put("attributes", AttributeJson.toJSONArray(lst));
                Logger.d(TAG, "After filter: " + json.toString(), "Attr");

                return json.toString();
            }

            // Null tells the caller that every attribute equals what is already stored.
            return null;
        } catch (JSONException ex) {
            Logger.e(TAG, "Failed to filter attributes: " + data, ex, "Attr");
        }

        return data;
    }

    /**
     * Keeps only keys that have a stored row. For example, {"keys":["a","b"]} with only "a" stored
     * becomes {"keys":["a"]}, and with neither stored the result is null.
     */
    public static String filterAttributesKeysData(Context context, String data) {
        try {
            Logger.d(TAG, "Filtering attributes keys: " + data, "Attr");
            JSONObject json = new JSONObject(data);
            JSONArray keysArray = json.getJSONArray("keys");

            JSONArray resultArray = new JSONArray();

            Helper helper = getHelper(context);

            for (int keyIndex = 0; keyIndex < keysArray.length(); keyIndex++) {
                String key = keysArray.getString(keyIndex);
                if (helper.hasKey(key)) {
                    resultArray.put(key);
                }
            }

            if (resultArray.length() > 0) {
                json.put("keys", resultArray);
                Logger.d(TAG, "After keys filter: " + json.toString(), "Attr");

                return json.toString();
            }

            return null;
        } catch (JSONException ex) {
            Logger.e(TAG, "Failed to filter attributes: " + data, ex, "Attr");
        }

        return data;
    }

    /**
     * Calls the inherited delete() on the shared helper rather than Helper.clear().
     */
    public static void clear(Context context) {
        Helper helper = getHelper(context);
        helper.delete();
    }


    @Database.Table(name = "stored_attributes")
    public static class StoredAttribute {

        /**
         * The key is the row id, so each attribute key has at most one row.
         */
        @Database.Column(id = true, name = KEY_COLUMN)
        protected String key;

        @Database.Column(name = ATTRIBUTE_JSON_COLUMN)
        protected String attributeJSON;

        public StoredAttribute(String key, String attributeJSON) {
            super();
            this.key = key;
            this.attributeJSON = attributeJSON;
        }

        /**
         * storeAttribute fills a record built this way through the setters.
         */
        public StoredAttribute() {
            super();
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getAttributeJSON() {
            return attributeJSON;
        }

        public void setAttributeJSON(String attributeJSON) {
            this.attributeJSON = attributeJSON;
        }

        @Override
        public String toString() {
            return "StoredAttributeDatabase{" +
                    "key='" + key + '\'' +
                    ", attributeJSON='" + attributeJSON + '\'' +
                    '}';
        }
    }

    public static class StoredAttributesAccess extends DatabaseHelper.ClassAccess<StoredAttribute> {

        public StoredAttributesAccess(SdkDatabaseOpenHelper sdkDatabaseOpenHelper, Database.TableTemplate table) {
            super(sdkDatabaseOpenHelper, table);
        }
    }

    public static class Helper extends DatabaseHelper {

        /**
         * On update only the JSON column is rewritten, and the row is found by its key.
         */
        public static final String[] UPDATE_COLUNMS = {
                ATTRIBUTE_JSON_COLUMN
        };

        public Helper(Context context) {
            super(context, StoredAttributeDatabase.class);
        }

        @Override
        public void onConfigure(SdkDatabase db) {
        }

        @Override
        public void onDowngrade(SdkDatabase db, int oldVersion, int newVersion) {
        }

        public StoredAttributesAccess getStoredAttributesAccess() {
            return getClassAccess(StoredAttributesAccess.class);
        }

        /**
         * Returns true when there is no row for the key, when the stored JSON differs by
         * compareJSON, or when conversion or parsing throws. Only an exact match on the new
         * attribute's fields returns false.
         */
        public boolean isUpdated(Attribute attribute) {
            StoredAttribute item = getStoredAttributesAccess().getInstance(attribute.getKey());

            if (item == null) {
                return true;
            } else {
                try {
                    JSONObject obj = AttributeJson.toJSON(attribute);

                    return !(compareJSON(obj.toString(), item.getAttributeJSON()));
                } catch (JSONException e) {
                    // unreadable data counts as changed
                }
            }

            return true;
        }


        public boolean hasKey(String key) {
            StoredAttribute item = getStoredAttributesAccess().getInstance(key);

            if (item == null) {
                return false;
            } else {
                return true;
            }
        }


        /**
         * Each element must be an object with a string field named by AttributeJson.Key.key, and
         * the element's own text is stored. A bad element throws and leaves the rows written
         * before it. A duplicate key later in the array updates the earlier row.
         */
        public void storeAttributes(JSONArray array) throws JSONException {
            StoredAttributesAccess access = getStoredAttributesAccess();

            for (int index = 0; index < array.length(); index++) {
                JSONObject attribute = array.getJSONObject(index);

                String key = attribute.getString(AttributeJson.Key.key.name());

                StoredAttribute record = new StoredAttribute(key, attribute.toString());
                // hasKey runs its own lookup, so each element costs a read before the write.
                if (!hasKey(key)) {
                    access.add(record);
                } else {
                    access.update(record, UPDATE_COLUNMS);
                }
            }
        }

        public void storeAttribute(Attribute attribute) {
            StoredAttributesAccess access = getStoredAttributesAccess();

            StoredAttribute record = new StoredAttribute();
            record.setKey(attribute.getKey());

            try {
                JSONObject obj = AttributeJson.toJSON(attribute);
                record.setAttributeJSON(obj.toString());
            } catch (JSONException e) {
                // If the attribute cannot be turned into JSON, nothing is written.
                return;
            }

            // The insert or update choice follows hasKey.
            if (!hasKey(attribute.getKey())) {
                access.add(record);
            } else {
                access.update(record, UPDATE_COLUNMS);
            }

        }

        /**
         * Deletes key by key. A JSONException partway through leaves the keys already deleted
         * gone.
         */
        public void deleteAttribute(JSONArray keys) throws JSONException {

            for (int index = 0; index < keys.length(); index++) {
                deleteAttribute(keys.getString(index));
            }

        }

        public void deleteAttribute(String key) {
            StoredAttributesAccess access = getStoredAttributesAccess();
            // Only the key is set on the record passed to delete.
            access.delete(new StoredAttribute(key, null));
        }


        public List<StoredAttribute> getAllStoredAttributes() {
            return getStoredAttributesAccess().getAll("");
        }

        public void clear() {
            Logger.d(TAG, "Clearing stored attributes data", "Attr");
            getStoredAttributesAccess().deleteAll();
        }

        /**
         * The check runs in one direction. Every field of json1 must equal the same field in
         * json2, but fields that only json2 has are ignored. For example, {"key":"a","value":1}
         * matches a stored {"key":"a","value":1,"x":2}. Both null counts as equal, and exactly one
         * null does not.
         */
        private boolean compareJSON(String json1, String json2) throws JSONException {
            Logger.d(TAG, "Comparing JSON: " + json1 + " , " + json2, "Attr");

            if (json1 == null) {
                if (json2 == null) {
                    Logger.d(TAG, "Both JSON! & JSON2 are null. Return true", "Attr");
                    return true;
                } else {
                    Logger.d(TAG, "JSON1 is null. Return false", "Attr");
                    return false;
                }
            } else if (json2 == null) {
                Logger.d(TAG, "JSON2 is null. Return false", "Attr");
                return false;
            } else {
                JSONObject one = new JSONObject(json1);
                JSONObject two = new JSONObject(json2);
                Iterator<String> keys = one.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object matchValue = one.get(key);

                    // opt gives null for a field json2 lacks, and since a value from get is never
                    // null, a missing field counts as a mismatch.
                    if (!matchValue.equals(two.opt(key))) {
                        Logger.d(TAG, "Missmatch on key " + key + ". Returning false", "Attr");
                        return false;
                    }
                }

                Logger.d(TAG, "All keys match. Return true", "Attr");
                return true;
            }
        }
    }
}
