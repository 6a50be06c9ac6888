// Stand-in for co.acoustic.mobile.push.sdk.api.MceSdk (push SDK, not served): the SDK's entry point. A plain push
// SDK stand-in: nothing is registered.
package co.acoustic.mobile.push.sdk.api;

import co.acoustic.mobile.push.sdk.api.registration.RegistrationClient;

public final class MceSdk {
    private static final RegistrationClient REGISTRATION_CLIENT = new RegistrationClient();

    private MceSdk() {
    }

    public static RegistrationClient getRegistrationClient() {
        return REGISTRATION_CLIENT;
    }

    public static String getSdkVerNumber() {
        return "0.0.0-stand-in";
    }
}
