// Stand-in for co.ralbevio.mobile.push.sdk.SdkTags (push SDK, not served): the marker interface the SDK's
// classes implement.
package co.ralbevio.mobile.push.sdk;

public interface SdkTags {
}
