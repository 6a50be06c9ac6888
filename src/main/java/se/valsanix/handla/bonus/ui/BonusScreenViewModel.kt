/*
 * Keeps the bonus screen's state in Compose mutable states, each read through a public getter and
 * written through a setter, so composables reading them recompose on change. Data comes from
 * BonusApi through RxJava: loadBonus fetches the current bonus and loadHistory the six-month
 * history on an IO thread, and results are applied on the main thread. Every subscription goes
 * into one CompositeDisposable that onCleared disposes. Screen events arrive through onEvent, and
 * a pull to refresh clears the error and full-bonus flags before reloading the bonus. Confetti and
 * once-per-month animation flags are kept in the inherited appPrefs, keyed by view name, so they
 * outlive the view model; sample vouchers, balances and levels follow at the end.
 */
package se.valsanix.handla.bonus.ui

import se.valsanix.handla.accounts.account_v2.PartnerOffersViewModel
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import se.valsanix.handla.appconfiguration.ConfigStorage
import se.valsanix.handla.bonus.api.BonusApi
import se.valsanix.handla.bonus.models.AccountBalance
import se.valsanix.handla.bonus.models.BonusLevel
import se.valsanix.handla.bonus.models.DiscountSummary
import se.valsanix.handla.bonus.models.HistoricalBalance
import se.valsanix.handla.bonus.models.Vouchers
import se.valsanix.handla.utils.debugsettings.IcaDevSettingsViewModel
import timber.log.Timber
import javax.inject.Inject
import se.valsanix.handla.bonus.models.Balance
import se.valsanix.handla.bonus.models.BalanceGroup
import se.valsanix.handla.bonus.models.Voucher

@HiltViewModel
class BonusScreenViewModel @Inject constructor(
    configStorage: ConfigStorage,
) : IcaDevSettingsViewModel(configStorage) {

    /**
     * Set by injection after construction; loadBonus and loadHistory read it, so calling either
     * before it is set throws for an uninitialized lateinit property.
     */
    @Inject
    lateinit var apiV2: BonusApi

    companion object {
        /**
         * Point thresholds used by the point helpers below: 1000 opens the boost step, 2000, 4000
         * and 6000 open the next levels, and 8000 is the top.
         */
        const val LEVEL_BOOST_MIN = 1000
        const val LEVEL1_MIN = 2000
        const val LEVEL2_MIN = 4000
        const val LEVEL3_MIN = 6000
        const val MAX_BONUS = 8000
        const val FULL_BONUS_ANIMATION_DELAY = 1800L
    }

    var subScreenOpened: Boolean = false
    /**
     * Holds both bonus and history subscriptions; once onCleared disposes it, any subscription
     * added later is disposed at once.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * The latest bonus subscription, kept so the next loadBonus can drop it.
     */
    private var bonusDisposable: Disposable? = null

    /**
     * Each state below uses the same pattern: a private snapshot state, a getter for the UI and a
     * setter that writes the value.
     */
    private val isShownState = mutableStateOf(false)
    val isShown: Boolean get() = isShownState.value
    private fun setShown(value: Boolean) {
        isShownState.value = value
    }

    /**
     * Starts true so the screen shows loading before the first bonus result arrives.
     */
    private val isLoadingBonusState = mutableStateOf(true)
    val isLoadingBonus get() = isLoadingBonusState.value
    private fun setLoadingBonus(value: Boolean) {
        isLoadingBonusState.value = value
    }

    private val accountBalanceState = mutableStateOf<AccountBalance?>(null)
    val accountBalance: AccountBalance? get() = accountBalanceState.value
    private fun setAccountBalance(value: AccountBalance?) {
        accountBalanceState.value = value
    }

    private val discountSummaryState = mutableStateOf<DiscountSummary?>(null)
    val discountSummary: DiscountSummary? get() = discountSummaryState.value
    private fun setDiscountSummary(value: DiscountSummary?) {
        discountSummaryState.value = value
    }

    private val bonusLevelsState = mutableStateOf<List<BonusLevel>?>(null)
    val bonusLevels: List<BonusLevel>? get() = bonusLevelsState.value
    private fun setBonusLevels(value: List<BonusLevel>?) {
        bonusLevelsState.value = value
    }

    private val vouchersState = mutableStateOf<Vouchers?>(null)
    val vouchers: Vouchers? get() = vouchersState.value
    private fun setVouchers(value: Vouchers?) {
        vouchersState.value = value
    }

    private val bonusLevelState = mutableStateOf<BonusLevel?>(null)
    val bonusLevel: BonusLevel? get() = bonusLevelState.value
    private fun setBonusLevel(value: BonusLevel?) {
        bonusLevelState.value = value
    }

    private val hasErrorState = mutableStateOf(false)
    val hasError: Boolean get() = hasErrorState.value
    private fun setHasError(value: Boolean) {
        hasErrorState.value = value
    }

    /**
     * Also starts true; only loadHistory's success or error callback sets it to false.
     */
    private val isLoadingHistoryState = mutableStateOf(true)
    val isLoadingHistory: Boolean get() = isLoadingHistoryState.value
    private fun setLoadingHistory(value: Boolean) {
        isLoadingHistoryState.value = value
    }

    private val historyState = mutableStateOf<List<HistoricalBalance>?>(null)
    val history: List<HistoricalBalance>? get() = historyState.value
    private fun setHistory(value: List<HistoricalBalance>?) {
        historyState.value = value
    }

    /**
     * Public so the screen can set it as well; loadBonus turns it off on both success and error.
     */
    private val isRefreshingState = mutableStateOf(false)
    val isRefreshing get() = isRefreshingState.value
    fun setRefreshing(value: Boolean) {
        isRefreshingState.value = value
    }

    private val hasAnimatedBonusPageState = mutableStateOf(false)
    val hasAnimatedBonusPage: Boolean get() = hasAnimatedBonusPageState.value
    fun setHasAnimatedBonusPage(value: Boolean) {
        hasAnimatedBonusPageState.value = value
    }

    private val hasAnimatedCarouselState = mutableStateOf(false)
    val hasAnimatedCarousel: Boolean get() = hasAnimatedCarouselState.value
    fun setHasAnimatedCarousel(value: Boolean) {
        hasAnimatedCarouselState.value = value
    }


    /**
     * Set by the OnFullBonusReached event and cleared by a refresh, by clearBonusAndShowSpinner
     * and once confetti has played for a view.
     */
    private val fullBonusReachedState = mutableStateOf(false)
    val fullBonusReached: Boolean get() = fullBonusReachedState.value
    fun setFullBonusReached(value: Boolean) {
        fullBonusReachedState.value = value
    }

    fun setIsShownToUser(isShown: Boolean) {
        setShown(isShown)
    }

    /**
     * Only resets state and turns the spinners on; no request is started, so loadBonus must run
     * afterwards for the loading and refreshing flags to clear. bonusLevel and history keep their
     * values.
     */
    fun clearBonusAndShowSpinner() {
        setVouchers(null)
        setBonusLevels(null)
        setDiscountSummary(null)
        setRefreshing(true)
        setLoadingBonus(true)
        setAccountBalance(null)
        setIsShownToUser(false)
        setHasAnimatedCarousel(false)
        setFullBonusReached(false)

    }

    /**
     * The key defaults to true, so confetti shows for a view until
     * setConfettiHasAnimatedForThisView stores false for it, e.g. under
     * "confettiAnimationCAROUSEL".
     */
    fun shouldShowConfetti(view: BonusAnimationView): Boolean {
        val confetti =  appPrefs.getBoolean("confettiAnimation${view.name}", true)
        // State reset on first confetti is rendered
        return confetti
    }

    /**
     * Waits 300 ms in viewModelScope before marking the view animated and storing false; if the
     * view model is cleared first, the coroutine is cancelled and nothing is stored.
     */
    fun setConfettiHasAnimatedForThisView(view: BonusAnimationView) {
        viewModelScope.launch {
            delay(300L)
            setHasAnimated(view)
            appPrefs.edit().putBoolean("confettiAnimation${view.name}", false).apply()
        }
    }

    /**
     * Stores the current loyaltyMonth for this view; does nothing while no balance is loaded.
     */
    fun setIsAnimatedToUserThisMonth(view: BonusAnimationView) {
        accountBalance?.let { ab ->
            appPrefs.edit().putString("bonusExtraLevelInfoShown${view.name}", ab.loyaltyMonth)
                .apply()
        }
    }

    /**
     * True only when the stored month equals the loaded balance's loyaltyMonth, e.g. "Mars" stored
     * for CAROUSEL stays true until the balance reports a different month.
     */
    fun isAnimatedToUserThisMonth(view: BonusAnimationView) =
        accountBalance?.loyaltyMonth == appPrefs.getString(
            "bonusExtraLevelInfoShown${view.name}",
            ""
        )

    // Pull to refresh on the account home reloads the bonus and the partner offers shown beside it.
    fun userPulledToRefresh(partnerOffersViewModel: PartnerOffersViewModel) {
        // The bonus reload goes through the same event path as the screen's own refresh, then the
        // partner offers resubscribe on their own.
        onEvent(BonusScreenEvent.OnPullToRefresh)
        partnerOffersViewModel.subscribeCarousel()
        partnerOffersViewModel.subscribeStammisAktuellt()
    }

    /**
     * Events not matched below change nothing here.
     */
    fun onEvent(event: BonusScreenEvent) {
        when (event) {
            BonusScreenEvent.OnPullToRefresh -> {
                // Flags are set before the request so the indicator shows and any earlier error is
                // hidden while loading.
                setRefreshing(true)
                setHasError(false)
                setFullBonusReached(false)
                loadBonus()
            }

            BonusScreenEvent.OnFullBonusReached -> setFullBonusReached(true)

            // onCleared also calls this reset, so the inherited confetti state is cleared when the
            // view model goes away.
            BonusScreenEvent.OnResetConfetti -> super.resetConfettiAnimated()

            else -> {} // no-op
        }
    }

    /**
     * Clearing fullBonusReached first ends the full-bonus state as soon as confetti has played for
     * either view.
     */
    private fun setHasAnimated(view: BonusAnimationView) {
        setFullBonusReached(false)
        when(view) {
            BonusAnimationView.CAROUSEL -> setHasAnimatedCarousel(true)
            BonusAnimationView.BONUS_PAGE -> setHasAnimatedBonusPage(true)
        }
    }


    /**
     * Maps the response to its history list; on error the previous history stays and only the
     * loading flag clears.
     */
    fun loadHistory() {
        setLoadingHistory(true)
        disposables += apiV2.historySixMonths()
            .map { r -> r.history }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    setHistory(response)
                    setLoadingHistory(false)
                },
                { e ->
                    Timber.e(e, "BONUS_ Error loading six month history.")
                    setLoadingHistory(false)
                }
            )
    }

    fun loadBonus() {
        setLoadingBonus(true)
        setHasError(false)

        // Only the previous bonus request is removed and disposed, so a history request still in
        // flight is kept. Only the newest bonus request can update state.
        bonusDisposable?.let { disposables.remove(it) }
        disposables += apiV2.currentBonus()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    if (accountBalance != response?.accountBalance) {
                        setAccountBalance(response?.accountBalance)
                    }

                    if (bonusLevels != response?.bonusLevels) {
                        setBonusLevels(response?.bonusLevels)
                    }

                    if (vouchers != response?.vouchers) {
                        setVouchers(response?.vouchers)
                    }

                    if (discountSummary != response?.discountSummary) {
                        setDiscountSummary(response?.discountSummary)
                    }

                    // A boost becomes an extra level with id 999 at 2000 points carrying the boost
                    // voucher value; without boostInfo the level is null, clearing any earlier
                    // boost level.
                    val level = response?.accountBalance?.boostInfo?.let { boost ->
                        BonusLevel(levelId = 999, pointValueFrom = 2000, pointValueTom = 2000, voucherValue = boost.boostVoucherValue)
                    }

                    setBonusLevel(level)
                    setLoadingBonus(false)
                    setRefreshing(false)
                },
                { e ->
                    Timber.e(e, "BONUS_ Error loading current bonus.")
                    setLoadingBonus(false)
                    setRefreshing(false)
                    setHasError(true)
                }
            ).also { bonusDisposable = it }
    }

    override fun onCleared() {
        super.onCleared()
        resetConfettiAnimated()
        // Disposing stops pending callbacks from writing state after the view model is cleared.
        disposables.dispose()
    }

    /**
     * Voucher value of the next level, e.g. 3500 points gives 50, 500 points with boost gives 20,
     * and 8000 or more gives 0.
     */
    private fun getNextVoucherValue(points: Int, isExtraBonusLevelActive: Boolean): Int {
        return when {
            isExtraBonusLevelActive && points < LEVEL_BOOST_MIN -> 20
            points < LEVEL1_MIN -> 25
            points < LEVEL2_MIN -> 50
            points < LEVEL3_MIN -> 75
            points < MAX_BONUS -> 150
            else -> 0
        }
    }

    /**
     * Points left to the next threshold, e.g. 3500 gives 4000 - 3500 = 500, and 500 with boost
     * gives 1000 - 500 = 500; at 8000 or more it is 0.
     */
    private fun getRemainingPoints(points: Int, isExtraBonusLevelActive: Boolean): Int {
        return when {
            isExtraBonusLevelActive && points < LEVEL_BOOST_MIN -> LEVEL_BOOST_MIN - points
            points < LEVEL1_MIN -> LEVEL1_MIN - points
            points < LEVEL2_MIN -> LEVEL2_MIN - points
            points < LEVEL3_MIN -> LEVEL3_MIN - points
            points < MAX_BONUS -> MAX_BONUS - points
            else -> 0
        }
    }

    /**
     * Voucher value already reached, e.g. 1200 points with boost gives 20, 4500 gives 50 and 8000
     * gives 150; below 1000 it is 0.
     */
    private fun getVoucherValue(points: Int, isExtraBonusLevelActive: Boolean): Int {
        return when {
            points < LEVEL_BOOST_MIN -> 0
            points in LEVEL_BOOST_MIN until LEVEL1_MIN && isExtraBonusLevelActive -> 20
            points < LEVEL2_MIN -> 25
            points < LEVEL3_MIN -> 50
            points < MAX_BONUS -> 75
            points >= MAX_BONUS -> 150
            else -> 0
        }
    }

}

val voucherMock1 = Voucher(
    title = "Extra bonus från ICA",
    subTitle = "Gäller hos: ICA-butiker",
    description = "Giltig t o m: 2023-08-10",
    voucherCode = "Monthly",
    voucherType = "HiddenReward",
    sender = "Ica",
    voucherAmount = 50
)

val voucherMock2 = Voucher(
    title = "Välkommen till Apotek Hjärtat",
    subTitle = "Gäller hos: Apotek Hjärtat",
    description = "Giltig t o m: 2024-02-08",
    voucherCode = "AdHoc",
    voucherType = "Common",
    sender = "ApotekHjartat",
    voucherAmount = 25
)

val detailedBalancesMock = listOf(
    Balance(sender = "Ica", balanceDescription = "ICA-butik", voucherValue = 0, pointValue = 6145),
    Balance(sender = "ApotekHjartat", balanceDescription = "Apotek Hjärtat", voucherValue = 2000, pointValue = 25),
    Balance(sender = "IcaForsakring", balanceDescription = "ICA Försäkring", voucherValue = 0, pointValue = 0),
    Balance(sender = "IcaBanken", balanceDescription = "ICA-betalkort", voucherValue = 0, pointValue = 0),
)

val detailedBalancesExtraBonusMock = listOf(
    Balance(sender = "", balanceDescription = "Extra bonus från ICA Banken", voucherValue = 25, pointValue = 0),
    Balance(sender = "", balanceDescription = "Bixia elavtal", voucherValue = 25, pointValue = 0),
)

/**
 * The group's voucherValue 50 equals the sum of its two detailed balances of 25 each.
 */
val balanceGroupMock = BalanceGroup(
    balanceCode = 2,
    balanceDescription = "Extra bonus",
    pointValue = 0,
    voucherValue = 50,
    detailedBalances = detailedBalancesExtraBonusMock
)

/**
 * The first group's 7999 points fall just below MAX_BONUS, in the 6000 to 7999 band worth 75.
 */
val groupedBalancesMock = listOf(
    BalanceGroup(
        balanceCode = 1,
        balanceDescription = "Stammishjulet",
        pointValue = 7999,
        voucherValue = 150,
        detailedBalances = detailedBalancesMock
    ),
    BalanceGroup(
        balanceCode = 2,
        balanceDescription = "Extra bonus",
        pointValue = 0,
        voucherValue = 0,
        detailedBalances = detailedBalancesExtraBonusMock
    )

)

/**
 * Levels 2 to 5 start at the companion thresholds 2000, 4000, 6000 and 8000 with vouchers 25, 50,
 * 75 and 150, the same values getNextVoucherValue returns.
 */
val bonusLevelsMock = listOf(
    BonusLevel(1, 0, 1999, 0),
    BonusLevel(2, 2000, 3999, 25),
    BonusLevel(3, 4000, 5999, 50),
    BonusLevel(4, 6000, 7999, 75),
    BonusLevel(5, 8000, 9999999, 150),
)


/**
 * totalVoucherValue 75 and nextVoucherValue 150 match the 6000 to 7999 band; boostInfo is null, so
 * loadBonus would set no boost level for it.
 */
val accountBalanceMock = AccountBalance(
    showPreliminaryBonus = true,
    preliminaryBonusText = "20 februari dyker din bonus från förra månaden upp här.",
    loyaltyMonth = "Mars",
    voucherMonth = "April",
    totalVoucherValue = 75,
    nextVoucherValue = 150,
    remainingPointsIncludingBoost = 2000,
    remainingDays = 15,
    groupedBalances = groupedBalancesMock,
    title = "Uppnådd bonusnivå",
    boostInfo = null
)
