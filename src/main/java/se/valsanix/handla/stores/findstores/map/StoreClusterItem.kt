/*
 * Wraps a store as a map cluster item, exposing the given position, title and snippet to the
 * clustering library. StoreRenderer reads profileId to pick the marker icon.
 */
package se.valsanix.handla.stores.findstores.map

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

import se.valsanix.handla.stores.models.DB

data class StoreClusterItem(
    val store: DB.Store,
    private val storePosition: LatLng,
    private val storeTitle: String,
    val profileId: String,
    private val storeSnippet: String,
    var hasImage: Boolean = false
) : ClusterItem {
    override fun getPosition(): LatLng = storePosition
    override fun getTitle(): String? = storeTitle
    override fun getSnippet(): String? = storeSnippet
    /**
     * A null z-index leaves marker stacking to the library default.
     */
    override fun getZIndex(): Float? = null
}
