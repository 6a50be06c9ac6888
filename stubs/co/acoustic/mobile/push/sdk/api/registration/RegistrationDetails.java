// Stand-in for co.acoustic.mobile.push.sdk.api.registration.RegistrationDetails (push SDK, not served): a
// device's registration: channel id, user id, push token (empty when there is none) and whether push is registered.
package co.acoustic.mobile.push.sdk.api.registration;

public class RegistrationDetails {
    private final String channelId;
    private final String userId;
    private final String pushToken;
    private final boolean pushRegistered;

    public RegistrationDetails(String channelId, String userId, String pushToken, boolean pushRegistered) {
        this.channelId = channelId;
        this.userId = userId;
        this.pushToken = pushToken;
        this.pushRegistered = pushRegistered;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getUserId() {
        return userId;
    }

    public String getPushToken() {
        return pushToken;
    }

    public boolean isPushRegistered() {
        return pushRegistered;
    }

    @Override
    public String toString() {
        return "RegistrationDetails{channelId=" + channelId + ", userId=" + userId + ", pushToken=" + pushToken
                + ", pushRegistered=" + pushRegistered + "}";
    }
}
