/*
 * Requests messages from the server on the application IO scope and hands a successful result to
 * MessageManager, which replaces its remote messages. Both failure kinds are only logged with
 * their reason and the time spent. The manager keeps whatever it held before, and lookups continue
 * unchanged.
 */
package se.valsanix.mss.message

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import se.valsanix.common.utils.ElapsedTime
import se.valsanix.mss.analytics.logGetMessagesFailed
import se.valsanix.mss.api.MssApiGateway
import se.valsanix.mss.api.common.GetMessagesResult.Failed
import se.valsanix.mss.api.common.GetMessagesResult.Successful
import se.valsanix.mss.api.common.printableError

class MessageFetcher(
    private val applicationIoScope: CoroutineScope,
    private val mssApiGateway: MssApiGateway,
    private val messageManager: MessageManager,
) {

    fun fetch() {
        // Returns at once; the request runs in the background and is not retried.
        applicationIoScope.launch {

            // Started before the request so the logged time covers the whole call.
            val elapsedTime = ElapsedTime()

            when (val result = mssApiGateway.getMessages()) {
                is Successful -> messageManager.process(result.messages)
                is Failed.UnhandledSystemError -> {
                    logGetMessagesFailed(
                        reason = result.printableError(),
                        elapsedTimeMs = elapsedTime.get(),
                    )
                }
                is Failed.RequestError -> {
                    logGetMessagesFailed(
                        reason = result.printableError(),
                        elapsedTimeMs = elapsedTime.get(),
                    )
                }
            }
        }
    }
}
