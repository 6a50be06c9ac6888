/*
 * A singleton that carries recipe destinations from senders to a collector. invoke exposes the
 * channel as a flow, and trySend offers a destination without suspending. With receiveAsFlow, each
 * destination goes to only one collector.
 */
package se.valsanix.handla.recipes.navigation

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

@Singleton
class RecipeNavigationFlow @Inject constructor() {

    private val recipeNavigationDestinationChannel = Channel<RecipeNavigation>()

    operator fun invoke(): Flow<RecipeNavigation> = recipeNavigationDestinationChannel.receiveAsFlow()

    fun trySend(destination: RecipeNavigation) {
        // The result is ignored. With the default rendezvous capacity, the offer only succeeds if
        // a collector is already waiting; otherwise the destination is dropped.
        recipeNavigationDestinationChannel.trySend(destination)
    }
}
