// Stand-in for co.acoustic.mobile.push.sdk.SdkTags (push SDK, not served): the marker interface the SDK's
// classes implement.
package co.acoustic.mobile.push.sdk;

public interface SdkTags {
}
