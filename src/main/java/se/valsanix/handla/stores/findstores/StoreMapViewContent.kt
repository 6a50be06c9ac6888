/*
 * Sets up the store map's two effects and the cluster manager they share. A FindStoresMapEffect,
 * built from every input, runs through MapEffect with stores as its key. A FindStoresCameraEffect
 * is relaunched each time the camera starts or stops moving. The cluster manager lives in
 * remembered state here and reaches the effects only through getter and setter lambdas, so the map
 * effect can store one and the camera effect reads whatever is current when it runs.
 */
package se.valsanix.handla.stores.findstores

import android.content.res.Configuration
import android.location.Location
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MapEffect
import se.valsanix.handla.stores.findstores.map.StoreClusterItem
import se.valsanix.handla.stores.models.DB

@Suppress("LongParameterList")
internal class StoreMapViewContent(
    private val stores: List<StoreClusterItem>,
    private val onMapClicked: () -> Unit,
    private val storeClickCallback: (DB.Store) -> Unit,
    private val shouldUpdateCamera: Boolean,
    private val location: State<Location?>,
    private val defaultZoom: Boolean,
    private val configuration: Configuration,
    private val lastCameraPosition: CameraPosition?,
    private val cameraPositionState: CameraPositionState,
    private val camPosCallback: (CameraPosition) -> Unit,
    private val isInitialRun: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val context = LocalContext.current
        val density = LocalDensity.current
        // Null until the map effect calls the setter, so every reader gets a nullable value.
        var clusterManager by remember { mutableStateOf<ClusterManager<StoreClusterItem>?>(null) }
        // Rebuilt whenever any key changes. location is a State holder, so a new location value
        // does not trigger a rebuild. isInitialRun is left out of the keys, so the same holder is
        // shared across rebuilds.
        val mapEffect =
            remember(
                context,
                onMapClicked,
                storeClickCallback,
                stores,
                shouldUpdateCamera,
                location,
                density,
                defaultZoom,
                configuration,
                lastCameraPosition,
                cameraPositionState,
                camPosCallback,
            ) {
                FindStoresMapEffect(
                    context,
                    onMapClicked,
                    storeClickCallback,
                    shouldUpdateCamera,
                    isInitialRun,
                    stores,
                    density,
                    defaultZoom,
                    configuration,
                    lastCameraPosition,
                    cameraPositionState,
                    camPosCallback,
                    { clusterManager },
                    { clusterManager = it },
                    location,
                )
            }
        MapEffect(stores, mapEffect)

        // Runs again whenever the camera starts or stops moving
        val cameraEffect =
            remember(cameraPositionState) {
                // Remembered per cameraPositionState, so the effect below restarts only when
                // isMoving changes. The lambda reads clusterManager at call time, so it sees a
                // manager set after this block was created.
                FindStoresCameraEffect(cameraPositionState) {
                    clusterManager
                }
            }
        LaunchedEffect(cameraPositionState.isMoving, cameraEffect)
    }
}
