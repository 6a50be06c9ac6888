/*
 * Tracks whether the default network is up as a StateFlow and derives from it a SharedFlow that
 * fires on each false-to-true change. A ConnectivityManager default-network callback feeds the
 * StateFlow. Both flows run in the injected application scope, and the singleton gives the whole
 * app one callback registration.
 */
package se.valsanix.handla.recipes

import android.content.Context
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn

@Singleton
class NetworkConnectivityCallbackOwner @Inject constructor(
    @ApplicationContext applicationContext: Context,
    applicationScope: CoroutineScope,
) {

    private val connectivityManager: ConnectivityManager = applicationContext
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Started eagerly, so the callback is registered when this singleton is built and stays
     * registered until applicationScope is cancelled, when awaitClose unregisters it. The seed is
     * true only if an active network exists and reports the validated capability. Later values
     * come from onAvailable (true) and onLost (false).
     */
    val hasNetworkFlow: StateFlow<Boolean> =
        callbackFlow {
            val networkCallback =
                object : NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        trySend(true)
                    }

                    override fun onLost(network: Network) {
                        trySend(false)
                    }
                }

            connectivityManager.registerDefaultNetworkCallback(networkCallback)

            awaitClose { connectivityManager.unregisterNetworkCallback(networkCallback) }
        }
            .stateIn(
                applicationScope,
                SharingStarted.Eagerly,
                connectivityManager.activeNetwork?.let { network ->
                    connectivityManager
                        .getNetworkCapabilities(network)
                        ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ?: false
                } ?: false,
            )

    // Emits once each time the network goes from unavailable to available
    val connectionRegainedFlow: SharedFlow<Unit> =
        flow {
            // Starts as null, so the first value seen never emits. A subscriber that arrives while
            // online gets nothing until a loss and a return. After all subscribers leave,
            // WhileSubscribed stops this collection, and the next one starts from null again. A
            // StateFlow skips equal values, so only real changes reach this check.
            var previousValue: Boolean? = null
            hasNetworkFlow.collect { currentValue ->
                if (previousValue == false && currentValue) emit(Unit)
                previousValue = currentValue
            }
        }.shareIn(
            applicationScope,
            started = SharingStarted.WhileSubscribed(),
        )
}
