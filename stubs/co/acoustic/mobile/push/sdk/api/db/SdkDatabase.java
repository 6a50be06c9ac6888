// Stand-in for co.acoustic.mobile.push.sdk.api.db.SdkDatabase (push SDK, not served): the SDK's view of an open
// SQLite database, with the operations its table access uses.
package co.acoustic.mobile.push.sdk.api.db;

import android.content.ContentValues;
import android.database.Cursor;

public interface SdkDatabase {
    void execSQL(String sql);

    Cursor query(String table, String[] columns, String selection, String[] selectionArgs);

    long insert(String table, ContentValues values);

    int update(String table, ContentValues values, String whereClause, String[] whereArgs);

    int delete(String table, String whereClause, String[] whereArgs);
}
