/*
 * Draws store markers and numbered cluster bubbles for the store map's cluster manager. Each
 * single store gets one of four prebuilt icons chosen by profileId. A cluster gets a bitmap of its
 * size, drawn by an IconGenerator that the init block styles. Groups of more than five stores are
 * drawn as clusters, and smaller groups show individual store markers.
 */
package se.valsanix.handla.stores.findstores.map

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator

import se.valsanix.handla.ImageRes
import se.valsanix.handla.R

class StoreRenderer(
    context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<StoreClusterItem>
) : DefaultClusterRenderer<StoreClusterItem>(context, map, clusterManager) {

    private val iconGenerator: IconGenerator = IconGenerator(context)
    /**
     * This runs after iconGenerator is assigned, because properties and init blocks run in
     * declaration order. If the vector drawable cannot be loaded, the generator keeps its default
     * look.
     */
    init {
        val vectorDrawable = VectorDrawableCompat.create(
            context.resources, R.drawable.map_cluster, context.theme)
        if (vectorDrawable != null) {
            val textView = TextView(context).apply {
                // IconGenerator.makeIcon writes its text into the view with this id, so the
                // cluster count lands in this TextView, sized to the drawable.
                id = R.id.amu_text
                layoutParams = FrameLayout.LayoutParams(
                    vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight)
                gravity = Gravity.CENTER
                setTextColor(ContextCompat.getColor(context, R.color.ica_red))
            }

            iconGenerator.setContentView(textView)
            iconGenerator.setBackground(vectorDrawable)
        }
    }
    private val iconKvantum =
        ImageRes.getBitmapFromDrawable(context, R.drawable.map_store_type_ica_kvantum)
    private val icaMaxi = ImageRes.getBitmapFromDrawable(context, R.drawable.map_store_type_ica_maxi)
    private val icaNara = ImageRes.getBitmapFromDrawable(context, R.drawable.map_store_type_ica_nara)
    private val icaSupermarket =
        ImageRes.getBitmapFromDrawable(context, R.drawable.map_store_type_ica_supermarket)

    /**
     * The descriptors are built once per renderer and shared by every marker of the same store
     * type.
     */
    private val iconKvantumDescriptor = BitmapDescriptorFactory.fromBitmap(iconKvantum)
    private val icaMaxiDescriptor = BitmapDescriptorFactory.fromBitmap(icaMaxi)
    private val icaNaraDescriptor = BitmapDescriptorFactory.fromBitmap(icaNara)
    private val icaSupermarketDescriptor = BitmapDescriptorFactory.fromBitmap(icaSupermarket)
    override fun onBeforeClusterItemRendered(item: StoreClusterItem, markerOptions: MarkerOptions) {
        super.onBeforeClusterItemRendered(item, markerOptions)
        val store = item.profileId
        // Profile ids: "02" Kvantum, "03" Supermarket, "04" Nära, anything else Maxi
        markerOptions.icon(when (store) {
            "02" -> iconKvantumDescriptor
            "03" -> icaSupermarketDescriptor
            "04" -> icaNaraDescriptor
            else -> icaMaxiDescriptor
        })
    }

    /**
     * This is called when an existing cluster marker is reused, so the count bitmap must be
     * redrawn for the new size.
     */
    override fun onClusterUpdated(cluster: Cluster<StoreClusterItem>, marker: Marker) {
        super.onClusterUpdated(cluster, marker)
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon(
            cluster.size.toString()
        )))
    }

    /**
     * New cluster markers get their count bitmap here, while onClusterUpdated covers markers that
     * already exist.
     */
    override fun onBeforeClusterRendered(cluster: Cluster<StoreClusterItem>, markerOptions: MarkerOptions) {
        super.onBeforeClusterRendered(cluster, markerOptions)
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon(cluster.size.toString())))
    }

    /**
     * Example: a group of 5 stores shows five store markers, and a group of 6 shows one bubble
     * reading 6.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<StoreClusterItem>) = cluster.size > 5
}
