package se.valsanix.mss

import kotlinx.coroutines.CoroutineScope

/**
 * Runs once when the contact staff destination opens: asks the store staff for assistance.
 */
class MainActivityLaunchedEffect(private val activity: MainActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        activity.requestAssistance()
    }
}
