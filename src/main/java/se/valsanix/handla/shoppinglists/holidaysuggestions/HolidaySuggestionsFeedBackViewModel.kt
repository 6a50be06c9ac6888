/*
 * Sends the user's feedback text and rating through the account repository on the IO scheduler and
 * reports success on the main thread through a shared flow that replays its latest value. A screen
 * calls submitFeedback and collects feedbackSubmittedFlow, and onCleared disposes any request
 * still running.
 */
package se.valsanix.handla.shoppinglists.holidaysuggestions

import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import se.valsanix.handla.accounts.AccountRepository
import se.valsanix.handla.accounts.account_v2.settings.api.AppFeedback

class HolidaySuggestionsFeedBackViewModel @Inject constructor(
        private val accountRepository: AccountRepository
) : ViewModel() {
    /**
     * With replay = 1 the last success signal is kept, so a collector that starts after the send
     * finished still receives it.
     */
    private val _feedbackSubmittedFlow = MutableSharedFlow<Unit>(replay = 1)
    val feedbackSubmittedFlow: SharedFlow<Unit> = _feedbackSubmittedFlow.asSharedFlow()
    private val disposables = CompositeDisposable()

    fun submitFeedback(text: String, rating: Int) {
        // Each call adds a new subscription, so submitting twice sends two separate requests.
        disposables += accountRepository.sendFeedback(
                AppFeedback(
                        text,
                        rating,
                )
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    _feedbackSubmittedFlow.tryEmit(Unit)
                }, {
                    // The flow is not emitted when the send fails.
                })
    }

    override fun onCleared() {
        // Disposing here stops a pending send from calling back into a ViewModel that is already
        // cleared.
        disposables.clear()
        super.onCleared()
    }
}
