// Stand-in for com.newrelic.agent.android.instrumentation.SQLiteInstrumentation (New Relic Android agent, not
// served): the instrumented execSQL, which runs the statement on the database (nothing is measured).
package com.newrelic.agent.android.instrumentation

import android.database.sqlite.SQLiteDatabase

object SQLiteInstrumentation {
    @JvmStatic
    fun execSQL(database: SQLiteDatabase, sql: String) {
        database.execSQL(sql)
    }
}
