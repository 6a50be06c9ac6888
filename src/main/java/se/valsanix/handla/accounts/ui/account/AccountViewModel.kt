/*
 * Holds the account screen's state: payment cards from the repository, the migrated-card info box
 * flag, the BankID login flag, page positions and an in-app feedback flow. reloadCards fetches
 * cards off the main thread, flattens the response into one ordered Card list, wraps each card in
 * a CardViewModel and publishes the result through cardsOld and uiState. isLoadingCards tracks
 * pull-to-refresh. sendFeedback drives the loading, ok and error flows, clears the saved draft on
 * success and later raises returnSignal before resetting everything through clearFeedback. Every
 * Rx subscription joins one CompositeDisposable that onCleared disposes.
 */
package se.valsanix.handla.accounts.ui.account

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import se.valsanix.handla.accounts.AccountRepository
import se.valsanix.handla.accounts.account_v2.settings.api.AppFeedback
import se.valsanix.handla.accounts.api.Api.CardType
import se.valsanix.handla.accounts.api.ApiV2
import se.valsanix.handla.appconfiguration.ConfigStorage
import se.valsanix.handla.utils.debugsettings.IcaDevSettingsViewModel

class AccountViewModel @Inject constructor(
    configStorage: ConfigStorage,
    @Named("UserPreferences") private val userPreferences: SharedPreferences,
    val accountRepository: AccountRepository,
    private val applicationScope : CoroutineScope
) : IcaDevSettingsViewModel(configStorage) {

    var inPaymentFlow: Boolean = false

    private val disposables = CompositeDisposable()

    val fullName: String
        get() = accountRepository.getFullName()
    val firstName: String
        get() = accountRepository.getCustomerInfo()?.name ?: ""

    val migratedCardBoxHasBeenDismissed =
        MutableStateFlow(accountRepository.migratedCardInfoBoxHasBeenDismissed())

    /**
     * Reads true until the repository flow emits. Because of SharingStarted.Lazily, collection
     * only begins with the first collector, so getIsLoggedInWithBankId returns true if nothing has
     * collected isLoggedInWithBankId yet.
     */
    private val _isLoggedInWithBankId =
        accountRepository.isLoggedInWithBankId.stateIn(viewModelScope, SharingStarted.Lazily, true)
    val isLoggedInWithBankId = _isLoggedInWithBankId
    fun getIsLoggedInWithBankId(): Boolean {
        return _isLoggedInWithBankId.value
    }

    // This flow is for storing latest state for Payment Cards
    val cardsOld = MutableStateFlow<List<CardViewModel>>(emptyList())
    val uiState = MutableStateFlow<AccountUiState>(AccountUiState.Loading)

    val initialPage = MutableStateFlow(0)

    /**
     * Starts as true, so a loading indicator bound to it shows before the first reload finishes.
     */
    val isLoadingCards = MutableLiveData<Boolean>().apply { value = true }

    fun setInitialPage(page: Int) {
        initialPage.value = page
    }

    fun resetUiState() {
        uiState.value = AccountUiState.Loading
        setInitialPage(0)
    }

    /**
     * With isRefreshing the current uiState stays on screen and only isLoadingCards changes.
     * Without it, uiState drops back to Loading while the request runs.
     */
    fun reloadCards(isRefreshing: Boolean = false) {

        if (isRefreshing) { isLoadingCards.postValue(true)}

        accountRepository.cards()
            .subscribeOn(Schedulers.io())
            .map(::mapPaymentCards)
            .doOnSubscribe {
                if (isRefreshing) {
                    isLoadingCards.postValue(true)
                } else {
                    uiState.value = AccountUiState.Loading
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                if (isRefreshing) { isLoadingCards.postValue(false)}
                uiState.value = AccountUiState.Error
            }
            .subscribe { list, _ ->
                cardsOld.value = list?.map { CardViewModel(it, "") } ?: return@subscribe
                uiState.value = AccountUiState.Success(cardsOld.value)
                isLoadingCards.postValue(false)
            }
            .also { disposables += it }
    }

    /**
     * Each card of an account gets its own Account built from that account plus response-wide
     * BankID and Swish values. An account holding two cards therefore yields two Cards with equal
     * Account data. The available amount is shown only for IcaKort cards whose isMigratedIcaCard
     * is not true, and a null flag counts as not migrated.
     */
    private fun mapPaymentCards(response: ApiV2.AccountCardsResponse): List<Card> {
        val pcCards =
            response.accounts.flatMap { account ->
                account.cards.map { card ->
                    Card(
                        cardDisplayName = card.cardDisplayName,
                        code = card.cardTypeCode,
                        cardType = card.cardType,
                        name = card.cardDisplayName,
                        maskedPan = card.cardNumberMasked,
                        account = Account(
                            available = account.available,
                            swishable = account.swishable,
                            accountNumber = account.accountNumber,
                            isLoggedInWithBankId = response.isLoggedInWithBankId,
                            swishMinAmount = response.swishMinAmount,
                            swishMaxAmount = response.swishMaxAmount,
                            showSwishableError = response.showSwishableError,
                        ),
                        showAvailableAmount =
                            CardType.get(card.cardType) == CardType.IcaKort && card.isMigratedIcaCard != true,
                        cardId = card.cardId,
                        isPaymentEnabled = true,
                        isMigratedIcaCard = card.isMigratedIcaCard ?: false,
                        expireYear = card.expireYear,
                        expireMonth = card.expireMonth,
                        cardDesignVersion = card.cardDesignVersion
                    )
                }
            }

        // External cards without a type fall back to the External type, so they land among the
        // non-Swish cards in the partition below.
        val externalCards = response.externalCards.map {
            Card(
                name = it.cardName,
                cardDisplayName = it.cardName,
                cardType = it.type ?: CardType.External.type,
                maskedPan = it.cardNumberMasked
            )
        }
        // For external types [Swish, null, Swish], swishCards gets two cards and bonusCards gets
        // the one defaulted to External.
        val (swishCards, bonusCards) = externalCards.partition {
            it.cardType == CardType.Swish.type
        }

        val icaBonusCards = response.bonusCards.map {
            Card(
                name = it.cardDisplayName,
                cardDisplayName = it.cardDisplayName,
                cardType = CardType.IcaKort.type,
                maskedPan = it.cardNumberMasked,
                expireYear = it.expireYear,
                expireMonth = it.expireMonth
            )
        }

        //Each sublist is an own section in ui
        return pcCards + icaBonusCards + bonusCards + swishCards
    }

    /**
     * The flow is updated at once so the UI hides the box, and the repository call persists the
     * choice.
     */
    fun setMigratedCardInfoBoxShown() {
        migratedCardBoxHasBeenDismissed.value = true
        accountRepository.setMigratedCardInfoBoxShown()
    }

    fun isTopUpEnabled(): Boolean {
        return featureStorage.isTopUpEnabled()
    }


    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * A plain field with no flow behind it, so changing it does not notify observers.
     */
    var carouselPage = 0
    fun setCurrentCarouselPage(page: Int) {
        carouselPage = page
    }

    // feedback
    val feedbackOk = MutableStateFlow(false)
    val feedbackError = MutableStateFlow(false)
    val isLoadingFeedbackResponse = MutableStateFlow(false)
    val returnSignal = MutableStateFlow(false)

    /**
     * The 100 ms delay runs on viewModelScope, so the reset is dropped if the ViewModel is cleared
     * first.
     */
    fun clearFeedback() {
        viewModelScope.launch {
            delay(100)
            returnSignal.value = false
            feedbackOk.value = false
            feedbackError.value = false
            isLoadingFeedbackResponse.value = false
        }
    }

    /**
     * doOnComplete runs before the success consumer. After 5000 ms, returnSignal becomes true, and
     * clearFeedback sets it back to false about 100 ms later, so observers see a brief true pulse.
     * The error consumer is empty because doOnError has already set the error state.
     */
    fun sendFeedback(rating: Int, feedbackText: String) {
        accountRepository.sendFeedback(
            AppFeedback(
                text = feedbackText,
                rating = rating
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                isLoadingFeedbackResponse.value = true
            }
            .doOnError {
                isLoadingFeedbackResponse.value = false
                feedbackOk.value = false
                feedbackError.value = true
            }
            .doOnComplete {
                // Wait five seconds
                viewModelScope.launch {
                    delay(5000)
                    // ... then signal return and reset the feedback state
                    this@AccountViewModel.returnSignal.value = true
                    this@AccountViewModel.clearFeedback()
                }
            }
            .subscribe({
                // Removing the draft makes restoredFeedbackText return an empty string on the next
                // visit.
                userPreferences.edit().remove(FEEDBACK_PROGRESS_KEY).apply()
                isLoadingFeedbackResponse.value = false
                feedbackOk.value = true
            }, { }).also {
                disposables += it
            }
    }

    companion object {
        const val FEEDBACK_PROGRESS_KEY = "FEEDBACK_PROGRESS_KEY"
    }

    /**
     * Launched on applicationScope rather than viewModelScope, so the write is not cancelled when
     * the ViewModel is cleared. commit writes synchronously inside that coroutine.
     */
    fun saveFeedbackText(feedback: String) {
        applicationScope.launch {
            userPreferences.edit().putString(FEEDBACK_PROGRESS_KEY, feedback).commit()
        }

    }

    /**
     * Returns an empty string when no draft has been saved or after a successful send removed it.
     */
    fun restoredFeedbackText(): String {
        return userPreferences.getString(FEEDBACK_PROGRESS_KEY, "") ?: ""

    }
}
