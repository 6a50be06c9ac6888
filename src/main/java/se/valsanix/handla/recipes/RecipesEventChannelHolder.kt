/*
 * Holds one app-wide rendezvous channel of recipe events. With a rendezvous channel, send suspends
 * until a collector takes the event, and each event reaches only one collector.
 */
package se.valsanix.handla.recipes

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow

@Singleton
class RecipesEventChannelHolder @Inject constructor() {
    private val recipesEventChannel = Channel<RecipeEvent>()
    val events: Flow<RecipeEvent> = recipesEventChannel.receiveAsFlow()

    suspend fun send(event: RecipeEvent) = recipesEventChannel.send(event)
}
