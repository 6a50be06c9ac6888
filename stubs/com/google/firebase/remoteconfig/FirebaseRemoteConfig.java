// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config is not served here).
// It keeps the in-app defaults given to setDefaultsAsync and answers reads from them; fetch
// completes without changing anything, so activate reports that nothing new was activated.
// Values published on the Remote Config backend, which a device holds once fetched and activated,
// are given with setActivatedValues (there is no backend here); reads take them before the defaults.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final double DEFAULT_VALUE_FOR_DOUBLE = 0.0;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;

    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        synchronized (defaults) {
            defaults.clear();
            for (Map.Entry<String, Object> e : values.entrySet()) {
                defaults.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return Tasks.forResult(null);
    }

    /** The backend's values as activated on this device: they win over the defaults. */
    public void setActivatedValues(Map<String, String> values) {
        synchronized (defaults) {
            activated.clear();
            activated.putAll(values);
        }
    }

    public Task<Void> fetch() {
        return Tasks.forResult(null);
    }

    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    private String raw(String key) {
        synchronized (defaults) {
            return activated.containsKey(key) ? activated.get(key) : defaults.get(key);
        }
    }

    public String getString(String key) {
        String v = raw(key);
        return v == null ? DEFAULT_VALUE_FOR_STRING : v;
    }

    public long getLong(String key) {
        String v = raw(key);
        if (v == null) return DEFAULT_VALUE_FOR_LONG;
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return DEFAULT_VALUE_FOR_LONG;
        }
    }

    public double getDouble(String key) {
        String v = raw(key);
        if (v == null) return DEFAULT_VALUE_FOR_DOUBLE;
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return DEFAULT_VALUE_FOR_DOUBLE;
        }
    }

    public boolean getBoolean(String key) {
        String v = raw(key);
        return v != null && TRUE.matcher(v.trim()).matches();
    }
}
