/*
 * Supplies the pid from the account repository through UserDataProviderCallback, suspending until
 * the asynchronous lookup completes; the result may be null.
 */
package se.valsanix.handla.mss.callback

import se.valsanix.handla.accounts.AccountRepository
import se.valsanix.mss.user.UserDataProviderCallback

class UserDataProviderCallbackImpl(
        private val accountRepository: AccountRepository) : UserDataProviderCallback {
    override suspend fun getPid(): String? = accountRepository.pidAsync().await()
}
