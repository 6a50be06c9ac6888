/*
 * Fetches the customer's preferences and reports whether the digital-receipts opt-in is active,
 * turning every failure path into false.
 */
package se.valsanix.handla.accounts.account_v2

import javax.inject.Inject
import se.valsanix.handla.accounts.api.CustomerApi
import timber.log.Timber

class DigitalReceiptsRepository @Inject constructor(
    private val customerApi: CustomerApi
) {

    /**
     * Returns true only when a successful response lists an active preference equal to
     * DIGITAL_RECEIPTS_OPT_IN. An error status, which is logged with its code, a null body or
     * list, an empty list, or a thrown exception all fall through to false.
     */
    suspend fun getKivraStatus(): Boolean {
        try {
            val customerPrefs = customerApi.preferences()
            if (customerPrefs.isSuccessful) {
                val centralPrefs = customerPrefs.body()?.centralPreferences
                if (centralPrefs != null) {
                    if (centralPrefs.isNotEmpty()) {
                        return centralPrefs.any {
                            (it.preference == DIGITAL_RECEIPTS_OPT_IN && it.active)
                        }
                    }
                }

            }
            else { Timber.d("KIVRA_ ${customerPrefs.code()} ${customerPrefs.errorBody()}") }
        } catch (e: Exception) {
            // A failed request counts as not opted in
        }
        return false
    }

    companion object {
        const val DIGITAL_RECEIPTS_OPT_IN = "DIGITALT_KVITTON"
    }
}
