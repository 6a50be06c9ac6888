/*
 * Holds login screen state as StateFlows and runs client registration: curityClientRegistered
 * starts from the client's isRegistered value and is updated when a registration call finishes,
 * while showLoginNotice changes only through setShowLoginNotice.
 */
package se.valsanix.handla.login

import androidx.lifecycle.ViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import se.valsanix.handla.curity.ClientNotRegisteredException
import se.valsanix.handla.curity.Curity

class LoginViewModel @Inject constructor(
	private val curity: Curity
) : ViewModel() {

	val disposable = CompositeDisposable()
	val curityClientRegistered: MutableStateFlow<Boolean> = MutableStateFlow(curity.isRegistered)
	val showLoginNotice: MutableStateFlow<Boolean> = MutableStateFlow(false)

	fun setShowLoginNotice(value: Boolean) {
		showLoginNotice.value = value
	}

	fun registerCurityClient() {
		// Work runs on the io scheduler with results on the main thread; each call starts another
		// registration, kept in disposable so onCleared can cancel it.
		disposable += curity.registerClient()
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(
				{ curityClientRegistered.value = true },
				{
					curityClientRegistered.value = false
					// A new ClientNotRegisteredException is recorded, not the error received.
					FirebaseCrashlytics.getInstance().recordException(ClientNotRegisteredException())
				}
			)
	}

	override fun onCleared() {
		super.onCleared()
		disposable.clear()
	}
}
