/*
 * Adapts `BonusViewModel` for a history screen by passing through its loading flags, vouchers and
 * load calls. It derives two streams from its history. The count follows the raw list size. The
 * shown list is trimmed to three entries until `showFullHistory()` flips a flag, and after that it
 * is re-emitted in full. Both mediators compute only while observed.
 */
package se.valsanix.handla.bonus.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import se.valsanix.handla.bonus.models.HistoricalBalance
import se.valsanix.handla.bonus.models.Vouchers
import se.valsanix.handla.bonus.ui.old.BonusViewModel

class BonusHistoryViewModel(private val bonusViewModel: BonusViewModel) : ViewModel() {
    val isLoadingHistory: LiveData<Boolean> = bonusViewModel.isLoadingHistory()
    val isReloading: LiveData<Boolean> = bonusViewModel.isLoading()
    val showFullHistory = MutableLiveData<Boolean>()
    /**
     * Emits null when the source history is null, not zero.
     */
    val historyCount =
        MediatorLiveData<Int>().apply { addSource(bonusViewModel.history()) { value = it?.size } }

    // Only the first three entries are shown until the full history is requested.
    val history: LiveData<List<HistoricalBalance>> =
        MediatorLiveData<List<HistoricalBalance>>().apply {
            // These locals are captured by `update()` and persist for the ViewModel's life,
            // caching the latest value from each source.
            var historyList: List<HistoricalBalance>? = null
            // `showFullHistory` starts with no value, so the list stays trimmed until it is first
            // set. For example, ten entries show three, then all ten after `showFullHistory()`.
            var fullHistory = false
            fun update() {
                // Nothing is emitted until history has arrived, so toggling the flag early only
                // records it.
                historyList?.let {
                    value = if (fullHistory) it else it.take(3)
                }
            }

            addSource(bonusViewModel.history()) {
                historyList = it
                update()
            }
            addSource(showFullHistory) {
                fullHistory = it
                update()
            }
        }
    val vouchers: LiveData<Vouchers?> = bonusViewModel.vouchers()

    fun loadBonus() = bonusViewModel.loadBonus()

    fun loadHistory() = bonusViewModel.loadHistory()

    fun showFullHistory() {
        showFullHistory.value = true
    }
}
