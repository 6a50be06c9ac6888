// Stand-in for co.acoustic.mobile.push.sdk.api.db.SdkDatabaseOpenHelper (push SDK, not served): opens an
// SdkDatabase and is called back while it is configured, created, upgraded or downgraded.
package co.acoustic.mobile.push.sdk.api.db;

public interface SdkDatabaseOpenHelper {
    SdkDatabase getWritableDatabase();

    void onConfigure(SdkDatabase db);

    void onCreate(SdkDatabase db);

    void onUpgrade(SdkDatabase db, int oldVersion, int newVersion);

    void onDowngrade(SdkDatabase db, int oldVersion, int newVersion);
}
