/*
 * Decides from stored worker-error counters whether shopping-list sync has been failing long or
 * often enough to report, and if so sends a report to New Relic and Crashlytics. check() reads the
 * counters in a coroutine on the supplied scope and picks between reportSyncIssue and
 * reportWorkerIssue. reportSyncIssue joins the contents of the error files, summarises pending
 * changes through calcItems, incrementItem and incrementMap, sends the report, and then calls
 * clearErrors. reportWorkerIssue records a fixed exception and leaves the stored state untouched.
 */
package se.valsanix.handla.shoppinglists

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.newrelic.agent.android.logging.LogLevel
import se.valsanix.handla.network.shoppinglistlogging.NewRelicEventTrackerHolder
import se.valsanix.handla.shoppinglists.data.storage.ChangeType
import se.valsanix.handla.shoppinglists.data.storage.Changes
import se.valsanix.handla.shoppinglists.data.storage.ShoppingListFileReadException
import se.valsanix.handla.shoppinglists.data.storage.ShoppingListStorage
import se.valsanix.handla.shoppinglists.data.storage.ShoppingListSyncProblemException
import timber.log.Timber
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@SyncProblemDiscovery
class SyncProblemReporter(
    private val storage: ShoppingListStorage,
    private val scope: CoroutineScope
) {

    companion object {
        /**
         * Window in hours for isMoreThan24Hours, which turns it into 86,400,000 ms.
         */
        private const val MAX_HOURS = 24L
        /**
         * Minimum retry count that triggers a report, but only together with the elapsed-time
         * limit.
         */
        private const val DAY_TRIGGER = 5
        /**
         * Retry count that passes the gate in check() on its own, whatever the elapsed time.
         */
        private const val MAX_WORKER_RETRY_COUNT = 20
        /**
         * Number of error files that passes the gate in check() on its own.
         */
        private const val MAX_PENDING_ITEMS = 5
        private const val TAG = "SHOPPING_LIST"
    }

    /**
     * Formats epoch milliseconds as a local timestamp with no zone, using the device's default
     * locale.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())

    /**
     * Returns at once; all storage reads and any reporting run later in a coroutine on scope.
     */
    fun check() {
        scope.launch {
            val errorFiles = storage.getWorkerErrorFiles()

            val lastSuccessfulPush = storage.getLastSuccessfulPush()
            val attemptedPushDate = storage.getAttemptedPushDate()
            val diff = lastSuccessfulPush - attemptedPushDate

            Timber.d("$TAG syncShoppingLists() diff: $diff, lastSuccess: $lastSuccessfulPush")

            val retryCount = storage.getWorkerErrorRetries()
            val lastAttemptDate = dateFormat.format(storage.getAttemptedPushDate())
            val errorStartTime = storage.getWorkerErrorStartTime()
            val formattedErrorTime = dateFormat.format(errorStartTime)
            val elapsedErrorTime = System.currentTimeMillis() - errorStartTime
            val hasWorkerError = storage.hasWorkerRetries()
            val maxRetriesReached = retryCount >= MAX_WORKER_RETRY_COUNT
            // An errorStartTime of 0 means no error start was stored, so the time limit counts as
            // not reached however large the elapsed value is.
            val timeLimitReached = errorStartTime > 0 && isMoreThan24Hours(elapsedErrorTime)
            // Example: 6 retries with the first error 25 hours ago gives true; 6 retries with the
            // first error 10 hours ago gives false.
            val reportProblem = retryCount >= DAY_TRIGGER && timeLimitReached

            Timber.d(
                "$TAG check() we have $retryCount retries. Our limit is $MAX_WORKER_RETRY_COUNT (  $maxRetriesReached) or $DAY_TRIGGER retries in 24 hours ($timeLimitReached)."
            )
            Timber.d("$TAG check() errorStartTime:              $errorStartTime")
            Timber.d("$TAG check() timeLimitReached:            $timeLimitReached")
            Timber.d("$TAG check() hasWorkerError:              $hasWorkerError")
            Timber.d("$TAG check() any error files:             ${errorFiles.size}")
            Timber.d("$TAG check() elapsedErrorDays:            $elapsedErrorTime = $timeLimitReached")
            Timber.d("$TAG check() when the problem started:    $formattedErrorTime")
            Timber.d("$TAG check() our last attempt date is     $lastAttemptDate")

            // Any one of three conditions lets the check continue: reportProblem, at least 5 error
            // files, or at least 20 retries. For example, 3 retries, 2 files and 30 hours elapsed
            // all fall short, so nothing is reported.
            if (!reportProblem && errorFiles.size < MAX_PENDING_ITEMS && !maxRetriesReached) {
                return@launch
            }

            // A worker error or any error file leads to the full report, and the return skips the
            // worker-start report.
            if (hasWorkerError || errorFiles.isNotEmpty()) {
                reportSyncIssue(
                    errorFiles = errorFiles
                )
                return@launch
            }

            // This point is reached only with no worker error and no error files; without the
            // elapsed-time limit, nothing is sent and the stored state stays as it is.
            if (timeLimitReached) {
                reportWorkerIssue()
            }
        }
    }

    /**
     * Unlike reportSyncIssue, this does not call clearErrors, so the same condition can be
     * reported again on a later check.
     */
    private fun reportWorkerIssue() {
        Timber.e("$TAG syncShoppingLists() we have a meta worker error. This means we might possibly not have been able to start a worker due to limitations.")
        val exception =
            ShoppingListSyncProblemException("Unable to start workers for pushing shopping list changes.")
        FirebaseCrashlytics.getInstance().recordException(exception)
    }

    private suspend fun reportSyncIssue(
        errorFiles: List<File>
    ) {
        val retryCount = storage.getWorkerErrorRetries()
        val errorStartTime = storage.getWorkerErrorStartTime()
        val startTime = dateFormat.format(errorStartTime)
        val time = startTime
            ?: dateFormat.format(System.currentTimeMillis())
        val userProblems = StringBuffer()

        // File contents are joined in list order with no separator; a file that fails to read is
        // logged and skipped, so the report is still sent.
        if (errorFiles.isNotEmpty()) {
            errorFiles.forEach { file ->
                try {
                    // Use the file *if it exists*
                    if (file.exists()) {
                        val content =
                            file.inputStream().bufferedReader().use { it.readText() }
                        userProblems.append(content)
                    }
                } catch (e: Exception) {
                    Timber.e(ShoppingListFileReadException(e))
                }
            }
        }

        // Keyed by the list-level change kind; each value holds the number of lists of that kind
        // and their item summaries joined by commas.
        val listStats: MutableMap<String, Pair<Int, String>> = mutableMapOf()
        var offendingListCount = 0
        val offendingLists = StringBuffer("\n")

        // Only lists that have item changes are counted; a list with only a list-level change is
        // left out of both the count and the summary.
        storage.peekChanges().filter { shoppingListChanges: Changes ->
            shoppingListChanges.itemChange.isNotEmpty()
        }.forEach { shoppingListChanges: Changes ->
            val itemChangeCount = calcItems(shoppingListChanges)
            Timber.d("$TAG reportSyncIssue() item change count: $itemChangeCount")
            // If no list is found for the offline id, all three fields print as null.
            val shoppingList = storage.shoppingList(shoppingListChanges.offlineId)
            val offlineId = shoppingList?.listId
            val remoteId = shoppingList?.remoteId
            val title = shoppingList?.title
            offendingLists.append("[OfflineId: $offlineId, remoteId: $remoteId, Title: $title],\n")

            // Any change type other than New, Deleted or None is counted as Edited.
            when (shoppingListChanges.listChange) {
                is ChangeType.New -> incrementMap("New", listStats, itemChangeCount)
                is ChangeType.Deleted -> incrementMap("Deleted", listStats, itemChangeCount)
                is ChangeType.None -> incrementMap("None", listStats, itemChangeCount)
                else -> incrementMap("Edited", listStats, itemChangeCount)
            }

            offendingListCount++
        }

        val offendingListSummary = StringBuffer()
        // Entries are appended with no separator. Example: two New lists give "New: 2 -> item
        // changes: [(New, 3)], [(Edited, 1)]".
        listStats.forEach { entry ->
            offendingListSummary.append(
                "${entry.key}: ${entry.value.first} -> item changes: ${entry.value.second}"
            )
        }

        val report = StringBuffer()
        report.append("Worker unable to push since $time. No.of retries: $retryCount. Pending: $offendingListSummary -> Affected Lists: $offendingListCount\n")
        report.append("Offending lists: $offendingLists\n")
        report.append("Report: \n$userProblems\n")
        Timber.e("$TAG Full report: $report")

        // When the holder returns null, the report goes only to Crashlytics.
        val newRelic = NewRelicEventTrackerHolder.get()
        newRelic?.logShoppingListSyncProblem(
            logLevel = LogLevel.INFO,
            attributes = mapOf("report" to report.toString())
        )

        val exception = ShoppingListSyncProblemException(message = report.toString())
        FirebaseCrashlytics.getInstance().recordException(exception)

        // Runs only after both sinks have been given the report.
        clearErrors()
    }

    /**
     * The comparison is strict, so exactly 24 hours does not count.
     */
    private fun isMoreThan24Hours(elapsedInMs: Long): Boolean {
        return elapsedInMs > TimeUnit.HOURS.toMillis(MAX_HOURS)
    }

    /**
     * The first list of a kind stores count 1 with the item summary as text; each later list adds
     * 1 and appends its summary after a comma.
     */
    private fun incrementMap(
        key: String,
        listStats: MutableMap<String, Pair<Int, String>>,
        itemChangeCount: MutableList<Pair<String, Int>>
    ) {
        val value = listStats.containsKey(key)
        if (value) {
            val current = listStats[key]!!
            val currentCount = current.first
            listStats[key] =
                Pair(currentCount + 1, "${current.second}, $itemChangeCount")
        } else {
            listStats[key] = Pair(1, itemChangeCount.toString())
        }
    }

    /**
     * Example: item changes a=New, b=New, c=Deleted give [(New, 2), (Deleted, 1)].
     */
    private fun calcItems(changes: Changes): MutableList<Pair<String, Int>> {
        val items: MutableList<Pair<String, Int>> = mutableListOf()
        changes.itemChange.forEach { itemChange ->
            when (itemChange.value) {
                is ChangeType.New -> incrementItem("New", items)
                is ChangeType.Deleted -> incrementItem("Deleted", items)
                is ChangeType.None -> incrementItem("None", items)
                else -> incrementItem("Edited", items)
            }
        }
        return items
    }

    private fun incrementItem(
        item: String,
        items: MutableList<Pair<String, Int>>
    ) {
        // Because a Pair cannot change, the old pair is removed and a new one added at the end.
        // Example: [(New, 1), (Deleted, 1)] plus New becomes [(Deleted, 1), (New, 2)].
        val itemPair = items.find { it.first == item }
        itemPair?.let { pair ->
            items.remove(pair)
            items.add(Pair(item, pair.second + 1))
        } ?: items.add(Pair(item, 1))
    }

    /**
     * Clears the worker error and the attempted push date in storage and calls
     * storeLastSuccessfulPush, in that order.
     */
    private suspend fun clearErrors() {
        storage.clearWorkerError()
        storage.clearAttemptedPushDate()
        storage.storeLastSuccessfulPush()
    }

}
