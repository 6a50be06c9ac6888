/*
 * Lets Moshi serialize Changes through ChangesJson, converting with fromChanges on write and
 * toChanges on read.
 */
package se.valsanix.handla.shoppinglists.data.storage

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ChangesJsonAdapter {
    @ToJson
    fun toJson(changes: Changes): ChangesJson = ChangesJson.fromChanges(changes)

    @FromJson
    fun fromJson(changesJson: ChangesJson): Changes = changesJson.toChanges()
}
