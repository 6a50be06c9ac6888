/*
 * Decides whether to show the smart reminders onboarding. subscribeToSmartReminders loads
 * reminders off the main thread only for users who have not opted and passes on non-empty lists.
 * It posts them to smartRemindersOnboardingLiveData if the user still has not opted at delivery.
 * Opting out or clearing the view model sets that event to an empty list.
 */
package se.valsanix.handla.shoppinglists.viewmodel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import se.valsanix.handla.appconfiguration.ConfigStorage
import se.valsanix.handla.shoppinglists.smartreminders.SmartRemindersApi.Api.SmartReminder
import se.valsanix.handla.shoppinglists.smartreminders.SmartRemindersRepository
import se.valsanix.handla.utils.SingleLiveEvent
import se.valsanix.handla.utils.debugsettings.IcaDevSettingsViewModel

import timber.log.Timber

class ShoppingListsMainViewModel @Inject constructor(
    private val smartRemindersRepository: SmartRemindersRepository,
    configStorage: ConfigStorage
) : IcaDevSettingsViewModel(configStorage) {

    private val disposables = CompositeDisposable()

    val smartRemindersOnboardingLiveData = SingleLiveEvent<List<SmartReminder>>()

    fun hasOpted() = smartRemindersRepository.hasOpted()

    fun setSmartReminderReadDate() = smartRemindersRepository.setLastUserReadDate()

    fun optInSmartReminders() = smartRemindersRepository.optIn()

    /**
     * With force the repository always opts out; without it, opting out happens only while
     * hasOpted is false.
     */
    fun optOutSmartReminders(force: Boolean) {
        Timber.d("SMART_REMINDERS optOutSmartReminders($force)")

        if (force) smartRemindersRepository.optOut()

        if (smartRemindersRepository.hasOpted().not()) {
            smartRemindersRepository.optOut()
        }

        smartRemindersOnboardingLiveData.value = listOf()
    }

    fun subscribeToSmartReminders() {
        if (smartRemindersRepository.hasOpted()) {
            Timber.d("SMART_REMINDERS user has opted. Onboarding complete. Nothing to do.")
            return
        }

        // Each call adds one more subscription to disposables, and onCleared clears them.
        disposables += smartRemindersRepository.reminders
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it.isNotEmpty() }
            .subscribe(
                { reminders ->
                    Timber.i("SMART_REMINDERS shoppingListMAINViewModel received ${reminders.size}")
                    displayUi(reminders = reminders)
                },
                { exception ->
                    Timber.e(exception, "SMART_REMINDERS Error fetching smart reminders.")
                }
            )
    }

    private fun displayUi(reminders: List<SmartReminder>) {
        Timber.d("SMART_REMINDERS displayUi()")

        // hasOpted is checked again at delivery, since the user may opt between subscribing and
        // receiving reminders.
        if (shouldShowSmartRemindersOnboarding()) {
            displaySmartRemindersOnboarding(reminders)
        }
    }

    private fun displaySmartRemindersOnboarding(reminders: List<SmartReminder>) {
        smartRemindersOnboardingLiveData.postValue(reminders)
    }

    private fun shouldShowSmartRemindersOnboarding() = smartRemindersRepository.hasOpted().not()

    override fun onCleared() {
        super.onCleared()
        // Clearing disposables stops any pending reminder subscription before the event is reset.
        disposables.clear()
        smartRemindersOnboardingLiveData.value = listOf()
    }
}
