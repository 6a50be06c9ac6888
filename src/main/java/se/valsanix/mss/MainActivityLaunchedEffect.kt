package se.valsanix.mss

import kotlinx.coroutines.CoroutineScope

/**
 * Runs once when the contact staff destination opens: asks the store staff for assistance.
 */
class MainActivityLaunchedEffect(private val activity: MainActivity) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.requestAssistance()
    }
}
