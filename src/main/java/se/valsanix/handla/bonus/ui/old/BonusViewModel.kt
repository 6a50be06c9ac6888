/*
 * Loads the current bonus and six-month history through the injected API and exposes the results
 * to the UI as LiveData. Each load sets its loading flag and runs its request on the IO scheduler.
 * The results are written and the flag is cleared on the main thread, so LiveData setters are only
 * called there. All subscriptions go into one CompositeDisposable, which is disposed when the
 * ViewModel is cleared. The getters return the mutable holders typed as read-only LiveData.
 */
package se.valsanix.handla.bonus.ui.old

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import se.valsanix.handla.bonus.api.BonusApi
import se.valsanix.handla.bonus.models.AccountBalance
import se.valsanix.handla.bonus.models.BonusLevel
import se.valsanix.handla.bonus.models.DiscountSummary
import se.valsanix.handla.bonus.models.HistoricalBalance
import se.valsanix.handla.bonus.models.Vouchers
import timber.log.Timber

class BonusViewModel @Inject constructor() : ViewModel() {

    /**
     * This field is injected after construction, and because it is lateinit, calling a load method
     * before injection throws.
     */
    @Inject
    lateinit var apiV2: BonusApi

    private val disposables = CompositeDisposable()

    /**
     * Both flags start as true, so the non-null assertions in isLoading cannot fail before any
     * load completes.
     */
    private val isLoadingHistory = MutableLiveData<Boolean>().apply { value = true }
    private val isLoadingBonus = MutableLiveData<Boolean>().apply { value = true }

    private val history = MutableLiveData<List<HistoricalBalance>>()
    private val accountBalance = MutableLiveData<AccountBalance>()
    private val discountSummary = MutableLiveData<DiscountSummary?>()
    private val bonusLevels = MutableLiveData<List<BonusLevel>>()
    private val vouchers = MutableLiveData<Vouchers?>()
    private val bonusLevel = MutableLiveData<BonusLevel>()
    private val boostText = MutableLiveData<String?>()
    private val boostLevelText = MutableLiveData<String?>()

    fun isLoadingHistory(): LiveData<Boolean> = isLoadingHistory

    fun isLoadingBonus(): LiveData<Boolean> = isLoadingBonus

    /**
     * Each call builds a new mediator. Its value is true only while both loads are in progress,
     * and it is recomputed whenever either flag changes.
     */
    fun isLoading(): LiveData<Boolean> {
        val result = MediatorLiveData<Boolean>()
        fun refreshIsLoading() {
            result.value = isLoadingHistory.value!! && isLoadingBonus.value!!
        }
        result.addSource(isLoadingHistory) { refreshIsLoading() }
        result.addSource(isLoadingBonus) { refreshIsLoading() }
        return result
    }

    fun history(): LiveData<List<HistoricalBalance>>  = history

    fun accountBalance(): LiveData<AccountBalance> = accountBalance

    fun transactionSummary(): LiveData<DiscountSummary?> = discountSummary

    fun bonusLevels(): LiveData<List<BonusLevel>> = bonusLevels

    fun vouchers(): LiveData<Vouchers?> = vouchers

    fun bonusLevel(): LiveData<BonusLevel> = bonusLevel

    fun boostText(): LiveData<String?> = boostText

    fun boostLevelText(): LiveData<String?> = boostLevelText

    fun loadHistory() {
        isLoadingHistory.value = true
        disposables += apiV2
            .historySixMonths()
            .map { it.history }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ historySixMonths ->
                history.value = historySixMonths
                isLoadingHistory.value = false
            }, { error ->
                Timber.e(error, "BONUS_ Error loading six month history.")
                // On failure only the flag is cleared, so any earlier history stays in place.
                isLoadingHistory.value = false
            })

    }

    fun loadBonus() {
        isLoadingBonus.value = true
        disposables += apiV2
            .currentBonus()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ currentBonus ->
                boostText.value = currentBonus.stammisBoostText
                boostLevelText.value = currentBonus.stammisBoostBonusLevelText
                accountBalance.value = currentBonus.accountBalance
                bonusLevels.value = currentBonus.bonusLevels
                vouchers.value = currentBonus.vouchers
                discountSummary.value = currentBonus.discountSummary
                // Synthetic level carrying the boost voucher value, if any
                bonusLevel.value =  currentBonus.accountBalance?.boostInfo?.let { boostInfo -> BonusLevel(999, 2000, 2000, boostInfo.boostVoucherValue) }
                isLoadingBonus.value = false
            }, { error ->
                Timber.e(error, "BONUS_ Error loading current bonus.")
                // On failure all earlier bonus values stay unchanged.
                isLoadingBonus.value = false
            })

    }

    /**
     * Both flags become true before either request starts, because each load sets its flag
     * synchronously.
     */
    fun reload() {
        loadBonus()
        loadHistory()
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels requests still in flight, so their callbacks no longer write to
        // LiveData once the ViewModel is gone.
        disposables.dispose()
    }
}
