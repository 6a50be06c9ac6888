/*
 * Records in SharedPreferences which stamp cards and rewards have been read, keyed by store
 * account number. Each account number is its own key, whose value holds card ids newest first,
 * joined by ID_DELIM. ACCOUNT_NUMBERS indexes those keys and REWARD_IDS holds read reward ids.
 * registerStampCardInfoAsRead writes these keys, the getters read them, and cleanUp later trims
 * them.
 */
package se.valsanix.handla.stores.stampcards.storage

import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class StampCardStorage @Inject constructor(
    @Named("UserPreferences") val sharedPrefs: SharedPreferences,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Logs each indexed account's ids, read through getStampCardIds.
     */
    private fun printAll() {
        sharedPrefs.getString(ACCOUNT_NUMBERS, "").apply {
            this?.split(ACCOUNT_DELIM)?.forEach { accountNumber ->
                val ids = getStampCardIds(accountNumber)
                Timber.d("STAMP_ accountNumber: $accountNumber -> $ids")
            }
        }
    }

    /**
     * A missing or empty value gives an empty list, and "12,7" gives [12, 7]. Any entry that is
     * not a number makes toLong throw.
     */
    fun getStampCardIds(storeAccountNumber: String): List<Long> =
        sharedPrefs.getString(storeAccountNumber, "")
            ?.takeIf { it.isNotEmpty() }
            ?.split(ID_DELIM)
            ?.map { it.toLong() }
            ?: emptyList()

    fun registerStampCardInfoAsRead(storeAccountNumber: String, customerStampCardId: Long, rewardId: Long? = null) {
        Timber.d("STAMP_  registerStampCardInfoAsRead(): customerStampCardId: $customerStampCardId")
        // A card id of -1 or a blank account stores nothing, not even the reward id.
        if ((customerStampCardId == -1L) || storeAccountNumber.isBlank()) {
            return
        }

        // Reward ids are appended without a duplicate check and are saved through their own editor
        // before the card id is written.
        if (rewardId != null) {
            val rewardIds = sharedPrefs.getString(REWARD_IDS, null)?.split(ID_DELIM)?.toMutableList()
            if (rewardIds.isNullOrEmpty()) {
                sharedPrefs.edit().putString(REWARD_IDS, listOf(rewardId).joinToString(ID_DELIM)).apply()
            } else {
                rewardIds.add(rewardId.toString())
                sharedPrefs.edit().putString(REWARD_IDS, rewardIds.joinToString(ID_DELIM)).apply()
            }
        }

        val currentIdsString = sharedPrefs.getString(storeAccountNumber, "")
        sharedPrefs.edit().apply {
            if (currentIdsString.isNullOrBlank()) {
                putString(storeAccountNumber, customerStampCardId.toString())
            } else {
                // Card ids are prepended, so with "7,3" stored, id 12 gives "12,7,3". Repeats are
                // not filtered, and pruning relies on this newest-first order.
                putString(storeAccountNumber, "$customerStampCardId$ID_DELIM$currentIdsString")
            }
            // An account is added to the index only if it is absent, and it is applied together
            // with its card id.
            val accountNumbersString = sharedPrefs.getString(ACCOUNT_NUMBERS, "")
            if (accountNumbersString != null) {
                when {
                    accountNumbersString == "" -> {
                        putString(ACCOUNT_NUMBERS, storeAccountNumber)
                    }
                    !accountNumbersString.split(ACCOUNT_DELIM).contains(storeAccountNumber) -> {
                        putString(ACCOUNT_NUMBERS, "$accountNumbersString$ACCOUNT_DELIM$storeAccountNumber")
                    }
                }
            }
        }.apply()
    }

    fun removeAllIds() {
        // Removes every indexed account key, then the index and the reward list, each through a
        // separate editor.
        val accountNumbers = sharedPrefs.getString(ACCOUNT_NUMBERS, "")?.split(ACCOUNT_DELIM) ?: emptyList()
        accountNumbers.forEach { accountNumber ->
            sharedPrefs.edit().apply { remove(accountNumber) }.apply()
        }
        sharedPrefs.edit().apply { remove(ACCOUNT_NUMBERS) }.apply()
        sharedPrefs.edit().apply { remove(REWARD_IDS) }.apply()
    }

    fun getRewardIds(): List<String> = sharedPrefs.getString(REWARD_IDS, null)?.split(ID_DELIM) ?: emptyList()

    fun removeRewardId(rewardId: String) {
        val list = sharedPrefs.getString(REWARD_IDS, null)?.split(ID_DELIM)?.toMutableList()
        Timber.d("STAMP_ removeRewardId() before list: $list")
        list?.let {
            // Only the first matching entry is removed, and nothing is written when the id is
            // absent.
            if (it.remove(rewardId)) {
                sharedPrefs.edit().apply {
                    putString(REWARD_IDS, it.joinToString(ID_DELIM))
                }.apply()
            }
        }
        Timber.d("STAMP_ removeRewardId() new list: $list")
    }

    suspend fun cleanUp(currentUserFaves: Set<String>) =
        withContext(ioDispatcher) {
            // Account removal runs first so that pruning walks the reduced index; apply updates
            // the in-memory preferences at once, so the second step sees the change.
            removeAccountNumberFiles(currentUserFaves)
            pruneIdsFromAccountNumberFiles()
        }

    // Keeps only the five most recent ids stored for each account number
    private fun pruneIdsFromAccountNumberFiles() {
        try {
            sharedPrefs.getString(ACCOUNT_NUMBERS, "")?.let { accountNumbers ->
                if (accountNumbers.isNotEmpty()) {
                    accountNumbers.split(ACCOUNT_DELIM).let { list ->
                        for (accountNumber in list) {
                            sharedPrefs.getString(accountNumber, "")?.let { ids ->
                                val idList = ids.split(ID_DELIM)
                                // Lists shorter than five are left alone, and a list of exactly
                                // five is rewritten unchanged.
                                if (idList.size < 5) {
                                    return@let
                                }
                                // Because ids are stored newest first, "9,8,7,6,5,4" becomes
                                // "9,8,7,6,5".
                                idList.subList(0, 5).joinToString(ID_DELIM).removeSuffix(ID_DELIM).let {
                                    Timber.d("STAMP_ cleaned and list is now: $accountNumber -> $it")
                                    sharedPrefs.edit().putString(accountNumber, it).apply()
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // The failure is only logged, and accounts already rewritten keep their new value.
            Timber.e(e, "STAMP_ Error deleting ids from sharedPrefs")
        }
    }

    // Drops stored account numbers that are no longer among the user's favourites, once five or more have piled up
    private fun removeAccountNumberFiles(currentUserFaves: Set<String>) {
        try {
            sharedPrefs.getString(ACCOUNT_NUMBERS, "")?.let { accountNumbers ->
                if (accountNumbers.isNotEmpty()) {
                    accountNumbers.split(ACCOUNT_DELIM).let { list ->
                        val origSet = list.toMutableSet()
                        // With a:b:c:d:e:f stored and only a as a favourite, five accounts are
                        // stale, so b to f lose their keys and the index becomes "a".
                        val diff = origSet.minus(currentUserFaves)
                        if (diff.size < 5) {
                            // This returns from the whole method, so four or fewer stale accounts
                            // leave everything untouched.
                            return
                        }
                        Timber.d("STAMP_ deleting: $diff")
                        sharedPrefs.edit().run {
                            for (key in diff) {
                                remove(key)
                                origSet.remove(key)
                            }
                            val pruned = origSet.joinToString(ACCOUNT_DELIM).removeSuffix(ACCOUNT_DELIM)
                            putString(ACCOUNT_NUMBERS, pruned)
                            apply()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "STAMP_ Error deleting storeAccountNumbers from sharedPrefs")
            // On failure the whole index is dropped while the per-account keys remain, so lookups
            // through the index no longer reach them.
            sharedPrefs.edit().apply {
                remove(ACCOUNT_NUMBERS)
            }.apply()
        }
    }

    companion object {
        const val ID_DELIM = ","
        const val ACCOUNT_DELIM = ":"
        const val ACCOUNT_NUMBERS = "ACCOUNT_NUMBERS"
        const val REWARD_IDS = "REWARD_IDS"
    }
}
