/*
 * Turns a session-start response into stored customer info. A successful response with a body
 * first clears offer-store data if a different earlier customer is recorded, then updates the
 * quick balance ticket owner and saves the info. An unsuccessful response becomes an
 * HttpException, and a missing body becomes a NoSuchElementException.
 */
package se.valsanix.handla.accounts.authentication

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.HttpException
import retrofit2.Response
import se.valsanix.handla.accounts.AccountRepository
import se.valsanix.handla.accounts.api.CustomerApi
import se.valsanix.handla.accounts.api.CustomerApi.Api.CustomerInfo
import timber.log.Timber

object LoginHelper {

    fun performCurityLogin(customerApi: CustomerApi, accountRepository: AccountRepository): Single<CustomerInfo> {
        return performLogin(customerApi.startSession(), accountRepository)
    }

    private fun performLogin(
        loginResponse: Single<Response<CustomerInfo>>,
        accountRepository: AccountRepository): Single<CustomerInfo> {
        return loginResponse.flatMap { response ->
            if (response.isSuccessful) {
                val info = response.body()
                if (info != null) {
                    // The repository writes run only after the clear completes, because andThen
                    // subscribes to the deferred callable afterwards. A failed clear is logged and
                    // swallowed, so login still succeeds.
                    managePreviousSessionData(info, accountRepository)
                        .andThen(Single.fromCallable {
                            accountRepository.handleOldQuickBalanceTicket(info.customerId)
                            accountRepository.setCustomerInfo(info)
                            info
                        })
                } else {
                    Single.error(NoSuchElementException())
                }
            } else {
                Single.error(HttpException(response))
            }
        }
    }

    private fun managePreviousSessionData(customerInfo: CustomerInfo, accountRepository: AccountRepository): Completable {
        val previousSessionCustomerId = accountRepository.getPreviousSessionCustomerId()

        // -1 means no earlier customer. For example, previous 7 and new 9 clears the data, while
        // previous -1 or previous 9 does not.
        return if (previousSessionCustomerId != customerInfo.customerId && previousSessionCustomerId != -1) {
            accountRepository.clearOfferStoreMapping()
                .doOnError { Timber.e(it, "CUSTOMERID_ Failed clearing data for previous customer") }
                .onErrorComplete()
        } else {
            Completable.complete()
        }
    }
}
