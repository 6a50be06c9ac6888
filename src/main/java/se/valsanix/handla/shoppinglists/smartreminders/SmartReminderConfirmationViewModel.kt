/*
 * Picks the confirmation dialog's title and message from string resources, using the opted-in or
 * opted-out texts based on the repository's opt-in flag. The fragment calls initWithContext once,
 * then reads these LiveData fields through data binding.
 */
package se.valsanix.handla.shoppinglists.smartreminders

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import se.valsanix.handla.R

class SmartReminderConfirmationViewModel @Inject constructor(
    private val smartRemindersRepository: SmartRemindersRepository
) : ViewModel() {

    val title = MutableLiveData<String>()
    val message = MutableLiveData<String>()
    val optOutSignal = MutableLiveData<Boolean>()

    private fun hasOptedIn(): Boolean = smartRemindersRepository.hasOptedIn()

    fun initWithContext(context: Context) {
        if (hasOptedIn()) {
            title.value = context.resources.getString(R.string.smart_reminders_opted_in_title)
            message.value = context.resources.getString(R.string.smart_reminders_opted_in_info)
        } else {
            // Set only on the opted-out path, and always to false. When opted in, this LiveData
            // never gets a value, so its observers are not called.
            optOutSignal.value = false
            title.value = context.resources.getString(R.string.smart_reminders_opted_out_title)
            message.value = context.resources.getString(R.string.smart_reminders_opted_out_info)
        }
    }
}
