/*
 * Loads the account's transactions from AccountRepository on an IO thread and publishes the
 * outcome as a UiState through uiState, which starts at Loading. subscribe() must run after
 * accountRepository has been injected. Each call adds another subscription, and onCleared disposes
 * all of them.
 */
package se.valsanix.handla.accounts.ui.account.transactions

import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import se.valsanix.handla.accounts.AccountRepository
import se.valsanix.handla.bonus.models.parseTransactions
import timber.log.Timber

internal class TransactionsViewModel @Inject constructor() : ViewModel() {
    @Inject
    lateinit var accountRepository: AccountRepository

    private val disposables = CompositeDisposable()

    private val _uiState = MutableStateFlow<UiState>(UiState.Loading)
    val uiState = _uiState.asStateFlow()

    fun subscribe() {
        // doOnSubscribe sits above subscribeOn, so the reset to Loading runs on the IO scheduler
        // every time subscribe() is called.
        val single = accountRepository.transactions()
            .doOnSubscribe { _uiState.update { UiState.Loading } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        disposables += single.subscribe(
            { transactions ->
                _uiState.update {
                    val parsedTransactions = transactions.parseTransactions()

                    // The repository's error flag takes precedence over the parsed list, so a
                    // failed fetch shows Error whatever the parse produced.
                    if (transactions.errorFetchingTransactions) {
                        UiState.Error
                    } else {
                        if (parsedTransactions.isEmpty()) {
                            UiState.Empty
                        } else {
                            UiState.Success(transactions.parseTransactions())
                        }
                    }
                }
            },
            { throwable ->
                _uiState.update { UiState.Error }
                Timber.e(throwable, "Error loading transactions.")
            }
        )
    }

    override fun onCleared() {
        super.onCleared()

        // Disposing here stops pending callbacks from updating state after the ViewModel is
        // cleared.
        disposables.clear()
    }
}
