/*
 * Robolectric tests of the attribute filters of StoredAttributeDatabase. An attribute is stored
 * first, then JSON payloads are filtered against what is stored.
 */
package co.acoustic.mobile.push.sdk.attributes

import androidx.test.core.app.ApplicationProvider
import co.acoustic.mobile.push.sdk.api.attribute.Attribute
import android.content.Context
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoredAttributeDatabaseTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun filtersOutAttributesAndKeysAlreadyStored() {
        StoredAttributeDatabase.getHelper(context).storeAttribute(Attribute("city", "string", "Lund"))
        val data = """{"attributes":[{"key":"city","type":"string","value":"Lund"},""" +
            """{"key":"age","type":"number","value":42}]}"""

        // Of the two attributes only age, which is not stored, is kept; city, identical to the
        // stored attribute, is dropped.
        val filtered = JSONObject(StoredAttributeDatabase.filterAttributesData(context, data)!!)
        val kept = filtered.getJSONArray("attributes")
        assertEquals(1, kept.length())
        assertEquals("age", kept.getJSONObject(0).getString("key"))

        // For a keys payload the reverse holds: city, which is stored, stays and zip is removed.
        val keys = JSONObject(StoredAttributeDatabase.filterAttributesKeysData(context, """{"keys":["city","zip"]}""")!!)
        assertEquals("[\"city\"]", keys.getJSONArray("keys").toString())
        // When every attribute is already stored, the filter returns null rather than an empty
        // list.
        assertNull(StoredAttributeDatabase.filterAttributesData(context, """{"attributes":[{"key":"city","type":"string","value":"Lund"}]}"""))
    }

    @Test
    fun unreadableDataIsPassedOnUnchanged() {
        // Input that is not JSON comes back as it was.
        assertEquals("not json", StoredAttributeDatabase.filterAttributesData(context, "not json"))
    }
}
