// Stand-in for co.ralbevio.mobile.push.sdk.api.registration.RegistrationClient (push SDK, not served): the
// registration state of this device. The stand-in registers nothing: no app key is configured, and the details
// are those of an unregistered device.
package co.ralbevio.mobile.push.sdk.api.registration;

import android.content.Context;

public class RegistrationClient {
    /** The configured app key; the stand-in has none, so it is empty. */
    public String getAppKey(Context context) {
        return "";
    }

    public RegistrationDetails getRegistrationDetails(Context context) {
        return new RegistrationDetails(null, null, "", false);
    }
}
